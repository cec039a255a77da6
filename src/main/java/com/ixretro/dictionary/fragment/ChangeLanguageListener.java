/*
 * Opens a language chooser dialog when the settings screen's change-language control is clicked.
 * The settings fragment's languageDialogOpen flag stops a second dialog from opening while one is
 * showing, and DialogDismissListener clears that flag when the dialog goes away. The dialog's
 * radio group gets a LanguageCheckListener, which is handed the five language buttons and the
 * shown dialog so it can later disable the buttons and dismiss the dialog.
 */
package com.ixretro.dictionary.fragment;

import android.app.AlertDialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixretro.dictionary.R;

import java.util.ArrayList;

class ChangeLanguageListener implements View.OnClickListener {

    /**
     * Package-visible so DialogDismissListener and LanguageChangeTask can reach the fragment
     * through this listener.
     */
    final SettingsFragment settingsFragment;

    ChangeLanguageListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View view) {
        // Repeated taps while the dialog is up do nothing, and the flag is set before any building
        // starts.
        if (!settingsFragment.languageDialogOpen) {
            settingsFragment.languageDialogOpen = true;

            AlertDialog.Builder dialogBuilder;

            // Above KitKat the default dialog theme is used; on KitKat and older the Holo light
            // theme is passed explicitly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                dialogBuilder = new AlertDialog.Builder(settingsFragment.getActivity());
            } else {
                dialogBuilder = new AlertDialog.Builder(settingsFragment.getActivity(), AlertDialog.THEME_HOLO_LIGHT);
            }
            LayoutInflater inflater = settingsFragment.getActivity().getLayoutInflater();
            View view1 = inflater.inflate(R.layout.change_language_layout, null);
            TextView textView = (TextView) view1.findViewById(R.id.title_language);
            // Backticks in the title string are shown as apostrophes.
            textView.setText(settingsFragment.getString(R.string.title_language).replace("`", "'"));
            // The current language is checked before the change listener is attached, so this
            // first check does not trigger a language change.
            settingsFragment.selectCurrentLanguage(view1);
            RadioGroup radioGroup = (RadioGroup) view1.findViewById(R.id.language);
            dialogBuilder.setView(view1);
            dialogBuilder.setOnDismissListener(new DialogDismissListener(this));
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
            // Kept so LanguageCheckListener can disable every option except the one picked.
            ArrayList languageViewsList = new ArrayList();
            languageViewsList.add(view1.findViewById(R.id.france));
            languageViewsList.add(view1.findViewById(R.id.espanol));
            languageViewsList.add(view1.findViewById(R.id.portugues));
            languageViewsList.add(view1.findViewById(R.id.deutsch));
            languageViewsList.add(view1.findViewById(R.id.english));
            // Attached after show() so the listener holds the dialog it must dismiss later.
            radioGroup.setOnCheckedChangeListener(new LanguageCheckListener(this, languageViewsList, dialog));
        }
    }
}
