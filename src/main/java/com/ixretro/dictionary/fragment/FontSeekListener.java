/*
 * Turns seek bar progress into a font size and saves it on every change, whether it comes from the
 * user or from code.
 */
package com.ixretro.dictionary.fragment;

import android.widget.SeekBar;

class FontSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final SettingsFragment settingsFragment;

    FontSeekListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is an offset from the minimum: progress 3 with a minimum of 15 gives size 18.
        settingsFragment.fontSize = settingsFragment.minFontSize + progress;

        settingsFragment.saveFontSize();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
