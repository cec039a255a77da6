/*
 * Reacts to a pick in the language dialog by disabling the other options and scheduling
 * LanguageChangeTask to run 300 ms later.
 */
package com.ixretro.dictionary.fragment;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;

class LanguageCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final AlertDialog dialog;
    private final ArrayList languageViews;

    final ChangeLanguageListener changeLanguageListener;

    LanguageCheckListener(ChangeLanguageListener changeLanguageListener, ArrayList languageViews, AlertDialog dialog) {
        this.changeLanguageListener = changeLanguageListener;
        this.languageViews = languageViews;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Every option except the checked one is disabled, so no second choice can be made during
        // the delay.
        for(int i = 0; i < languageViews.size(); i++) {
            View view = (View)languageViews.get(i);
            if (view.getId() != checkedId) {
                view.setEnabled(false);
            }
        }

        // The Handler binds to the calling thread's looper, here the UI thread running the check
        // callback, so the task also runs there.
        Handler handler = new Handler();
        // The 300 ms delay leaves the new check visible briefly before the language switch and
        // dismissal.
        handler.postDelayed(new LanguageChangeTask(this, checkedId, dialog), 300);
    }
}
