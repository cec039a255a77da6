/*
 * Lowers the font size by one per click, stopping at minFontSize, then moves the seek bar to match
 * and saves through the settings fragment.
 */
package com.ixretro.dictionary.fragment;

import android.view.View;

class DecreaseFontListener implements View.OnClickListener {

    private final SettingsFragment settingsFragment;

    DecreaseFontListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View view) {
        if (settingsFragment.fontSize > settingsFragment.minFontSize) {
            --settingsFragment.fontSize;
            // Seek bar progress counts from zero at the minimum, so with a minimum of 15, a size
            // of 17 is progress 2.
            settingsFragment.seekBar.setProgress(settingsFragment.fontSize - settingsFragment.minFontSize);
            settingsFragment.saveFontSize();
        }
    }
}
