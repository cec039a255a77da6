/*
 * Applies the language picked in the dialog. It maps the checked radio id to a language code,
 * stores the code, switches the default locale and the activity's resource configuration, and
 * refreshes the settings texts. Finally it dismisses the dialog, which clears the open flag
 * through DialogDismissListener. It runs on the handler LanguageCheckListener posted it to, after
 * that listener's delay.
 */
package com.ixretro.dictionary.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.ixretro.dictionary.R;

import java.util.Locale;

class LanguageChangeTask implements Runnable {

    private final AlertDialog dialog;
    private final int checkedId;
    final LanguageCheckListener checkListener;

    LanguageChangeTask(LanguageCheckListener checkListener, int checkedId, AlertDialog dialog) {
        this.checkListener = checkListener;
        this.checkedId = checkedId;
        this.dialog = dialog;
    }

    @Override
    public void run() {

        // Any id outside the five cases leaves "en" in place.
        String lang = "en";
        switch (checkedId) {
            case R.id.france:
                lang = "fr";
                break;
            case R.id.espanol:
                lang = "es";
                break;
            case R.id.portugues:
                lang = "pt";
                break;
            case R.id.deutsch:
                lang = "de";
                break;
            case R.id.english:
                lang = "en";
                break;
        }

        Activity activity = checkListener.changeLanguageListener.settingsFragment.getActivity();
        String packageName = checkListener.changeLanguageListener.settingsFragment.getActivity().getPackageName();

        // Saved under "language" in the preferences file named after the package; commit writes
        // synchronously before the locale changes.
        SharedPreferences sp = activity.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("language", lang);
        editor.commit();

        // The new default matters beyond resources: SettingsFragment.selectCurrentLanguage reads
        // Locale.getDefault() to preselect the button next time.
        Locale lLocale = new Locale(lang);
        Locale.setDefault(lLocale);
        Configuration lConfig = new Configuration();
        lConfig.locale = lLocale;
        // Updating the base context's resources makes later getString calls, including those in
        // refreshTexts, return text in the new language.
        checkListener.changeLanguageListener.settingsFragment.getActivity().getBaseContext().getResources()
                .updateConfiguration(lConfig,
                        checkListener.changeLanguageListener.settingsFragment.getActivity()
                                .getBaseContext()
                                .getResources()
                                .getDisplayMetrics());
        checkListener.changeLanguageListener.settingsFragment.refreshTexts();

        // Dismissing triggers DialogDismissListener, which resets languageDialogOpen.
        dialog.dismiss();
    }
}
