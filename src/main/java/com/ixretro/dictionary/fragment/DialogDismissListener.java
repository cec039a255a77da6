/*
 * Clears the settings fragment's languageDialogOpen flag whenever the language dialog is
 * dismissed, by any route, so the change-language control can open a new dialog.
 */
package com.ixretro.dictionary.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final ChangeLanguageListener changeLanguageListener;

    DialogDismissListener(ChangeLanguageListener changeLanguageListener) {
        this.changeLanguageListener = changeLanguageListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        changeLanguageListener.settingsFragment.languageDialogOpen = false;
    }
}
