/*
 * Supplies the number the discrete seek bar displays, which is always the fragment's current font
 * size rather than the raw progress.
 */
package com.ixretro.dictionary.fragment;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class FontSizeTransformer extends DiscreteSeekBar.NumericTransformer {
    private final SettingsFragment settingsFragment;

    FontSizeTransformer(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public int transform(int value) {
        // While seekEnabled is false (set in onPause), the transformed value is stored and saved
        // as the new size; otherwise the stored size is shown unchanged.
        if (!settingsFragment.seekEnabled) {
            settingsFragment.fontSize = settingsFragment.minFontSize + value;
            settingsFragment.saveFontSize();
        }

        return settingsFragment.fontSize;
    }
}
