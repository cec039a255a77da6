/*
 * Checks the settings section: the plus and minus buttons and the seek bar set the stored font
 * size and the preview, the size is held between 15 and 28, and the language dialog stores a code,
 * switches the locale and changes the listed words. Each test opens settings through the drawer's
 * fourth entry after a normal start; tearDown undoes the locale and word list changes.
 */
package com.ixretro.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.ixretro.dictionary.util.Utils;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        AppDriver.reset();
    }

    private static MainActivity openSettings() {
        MainActivity activity = AppDriver.start();
        AppDriver.openSection(activity, 3);
        return activity;
    }

    private static int storedSize() {
        // 18 is the same default the detail screen uses.
        return AppDriver.preferences().getInt("fontsize", 18);
    }

    private static SeekBar seekBar(MainActivity activity) {
        return (SeekBar) activity.findViewById(R.id.seekBar);
    }

    @Test
    public void buttonsAndSeekBarSetTheStoredSizeAndThePreview() {
        MainActivity activity = openSettings();
        WebView preview = (WebView) activity.findViewById(R.id.fontSize);

        // Plus from the default 18 stores 19 and moves the bar to 4, so the bar position is the
        // size minus 15.
        activity.findViewById(R.id.btnAdd).performClick();
        assertEquals(19, storedSize());
        assertEquals(4, seekBar(activity).getProgress());
        assertTrue(shadowOf(preview).getLastLoadDataWithBaseURL().data.contains("font-size:19px"));

        // Position 10 gives 10 + 15 = 25.
        seekBar(activity).setProgress(10);
        assertEquals(25, storedSize());
        assertTrue(shadowOf(preview).getLastLoadDataWithBaseURL().data.contains("font-size:25px"));

        AppDriver.openSection(activity, 0);
        AppDriver.openSection(activity, 3);
        // Leaving and reopening settings builds a new bar, positioned from the stored 25.
        assertEquals(10, seekBar(activity).getProgress());
    }

    @Test
    public void sizeStopsAt15And28() {
        MainActivity activity = openSettings();

        // Position 0 is 15; minus at that point keeps 15.
        seekBar(activity).setProgress(0);
        activity.findViewById(R.id.btnSub).performClick();
        assertEquals(15, storedSize());

        // Position 13 is 28; plus keeps 28 and leaves the bar at 13.
        seekBar(activity).setProgress(13);
        activity.findViewById(R.id.btnAdd).performClick();
        assertEquals(28, storedSize());
        assertEquals(13, seekBar(activity).getProgress());
    }

    @Test
    public void languageChoiceListsThatLanguageNowAndAtTheNextStart() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.changeLang).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no stored language the dialog marks English.
        assertTrue(((RadioButton) dialog.findViewById(R.id.english)).isChecked());

        ((RadioButton) dialog.findViewById(R.id.france)).performClick();
        // Advances the main looper clock by 300 ms so work that the choice posts with a delay has
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("fr", AppDriver.preferences().getString("language", null));
        assertEquals("fr", Locale.getDefault().getLanguage());
        // The shared list is cleared so the next list load reads the French words.
        assertNull(Utils.allWords);
        assertFalse(dialog.isShowing());
        // The button still opens a new dialog after the last one closed.
        activity.findViewById(R.id.changeLang).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        AppDriver.openSection(activity, 0);
        ListView list = AppDriver.list(activity);
        // The French list has two words, with Embrayage first.
        assertEquals(2, list.getCount());
        assertEquals("Embrayage", AppDriver.word(list, 0));

        // Reset restores the locale but keeps the stored "fr", which MainActivity applies again on
        // the next start, so row 1 is Frein.
        AppDriver.reset();
        assertEquals("Frein", AppDriver.word(AppDriver.list(AppDriver.start()), 1));
    }

    @Test
    public void germanAndPortugueseStoreTheirOwnCodesAndListTheirWords() {
        MainActivity activity = openSettings();
        int[] choices = { R.id.deutsch, R.id.portugues };
        String[][] expected = { { "de", "Bremse" }, { "pt", "Embreagem" } };
        for (int i = 0; i < choices.length; i++) {
            // Each pass reopens settings because showing the word list replaced it.
            AppDriver.openSection(activity, 3);
            activity.findViewById(R.id.changeLang).performClick();
            ((RadioButton) ShadowAlertDialog.getLatestAlertDialog().findViewById(choices[i])).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(expected[i][0], AppDriver.preferences().getString("language", null));
            AppDriver.openSection(activity, 0);
            assertEquals(expected[i][1], AppDriver.word(AppDriver.list(activity), 0));
        }
        AppDriver.openSection(activity, 3);
        activity.findViewById(R.id.changeLang).performClick();
        // The dialog marks the language stored last, here Portuguese.
        assertTrue(((RadioButton) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.portugues)).isChecked());
    }
}
