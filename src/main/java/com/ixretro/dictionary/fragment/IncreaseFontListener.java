/*
 * Raises the font size by one per click, stopping at maxFontSize, then moves the seek bar to match
 * and saves through the settings fragment.
 */
package com.ixretro.dictionary.fragment;

import android.view.View;

class IncreaseFontListener implements View.OnClickListener {

    private final SettingsFragment settingsFragment;

    IncreaseFontListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View view) {
        // From 27, one click gives 28, which is progress 13 with a minimum of 15; at 28 further
        // clicks do nothing.
        if (settingsFragment.fontSize < settingsFragment.maxFontSize) {
            ++settingsFragment.fontSize;
            settingsFragment.seekBar.setProgress(settingsFragment.fontSize - settingsFragment.minFontSize);
            settingsFragment.saveFontSize();
        }
    }
}
