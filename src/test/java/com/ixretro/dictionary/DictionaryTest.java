/*
 * Checks the dictionary flow against the bundled database: the start-up list, drawer sections,
 * search filtering and highlighting, the letter index, and the detail screen with its links,
 * favorite mark and bookmark note. Each test drives the app through AppDriver, which runs posted
 * work and background loads before the checks. tearDown restores the default locale and clears the
 * shared word list, since a language change in one test would otherwise carry into the next.
 */
package com.ixretro.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixretro.dictionary.adapter.WordListAdapter;
import com.ixretro.dictionary.fragment.SettingsFragment;
import com.ixretro.dictionary.model.WordEntry;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /**
     * The expected English list in display order; the tests rely on its positions, such as row 2
     * Camshaft, row 4 Clutch and row 5 Gearbox.
     */
    private static final String[] ENGLISH = { "4WD", "Brake", "Camshaft", "Carburetor", "Clutch", "Gearbox",
            "Radiator", "Throttle" };

    @After
    public void tearDown() {
        AppDriver.reset();
    }

    /**
     * ApkActivity shows definitions with loadDataWithBaseURL, so the shadow's last load holds the
     * HTML that was shown, including the font-size wrapper.
     */
    private static String definition(ApkActivity detail) {
        return shadowOf((WebView) detail.findViewById(R.id.definition)).getLastLoadDataWithBaseURL().data;
    }

    private static String shownWord(ApkActivity detail) {
        return ((TextView) detail.findViewById(R.id.word)).getText().toString();
    }

    /**
     * Calls the WebViewClient the way a tapped link would; the returned value is ignored.
     */
    private static void followLink(ApkActivity detail, String url) {
        WebView webView = (WebView) detail.findViewById(R.id.definition);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    /**
     * Typing a note and pressing save is the only path to storing it, and an empty note is what
     * removes a bookmark.
     */
    private static void saveNote(ApkActivity detail, String note) {
        ((EditText) detail.findViewById(R.id.bookmark)).setText(note);
        ((Button) detail.findViewById(R.id.saveBookmark)).performClick();
    }

    /**
     * An empty section hides the list and shows the no_lessons text instead.
     */
    private static void assertEmptyList(MainActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_lessons).getVisibility());
        assertEquals(View.GONE, AppDriver.list(activity).getVisibility());
    }

    @Test
    public void startShowsTheAllListFromTheCopiedDatabase() {
        MainActivity activity = AppDriver.start();

        // The database file exists under the app's databases directory once start-up has finished.
        assertTrue(activity.getDatabasePath("database.db").exists());
        ListView list = AppDriver.list(activity);
        assertEquals(ENGLISH.length, list.getCount());
        for (int i = 0; i < ENGLISH.length; i++)
            assertEquals(ENGLISH[i], AppDriver.word(list, i));
        // The progress bar is hidden only after the background load has delivered the list.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void drawerOpensEachSectionAndAnEmptyListShowsTheText() {
        MainActivity activity = AppDriver.start();

        // Nothing has been marked or noted yet, so both the favorites and the bookmarks sections
        // are empty.
        AppDriver.openSection(activity, 1);
        assertEquals("Favorites", activity.getTitle());
        assertEmptyList(activity);
        AppDriver.openSection(activity, 2);
        assertEquals("Bookmarks", activity.getTitle());
        assertEmptyList(activity);
        AppDriver.openSection(activity, 3);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SettingsFragment);
    }

    @Test
    public void searchFiltersTheListAndAnEmptyQueryRestoresIt() {
        MainActivity activity = AppDriver.start();
        ListView list = AppDriver.list(activity);

        // "ar" matches inside words as well: Carburetor and Gearbox contain it, while Brake and
        // Radiator contain only "ra".
        activity.searchView.setQuery("ar", false);
        assertEquals(2, list.getCount());
        assertEquals("Carburetor", AppDriver.word(list, 0));
        assertEquals("Gearbox", AppDriver.word(list, 1));

        activity.searchView.setQuery("", false);
        assertEquals(ENGLISH.length, list.getCount());
    }

    @Test
    public void filterPutsPrefixMatchesFirstAndColoursTheMatch() {
        MainActivity activity = AppDriver.start();
        ListView list = AppDriver.list(activity);

        // Five words contain an r (Brake, Carburetor, Gearbox, Radiator, Throttle); Radiator
        // starts with it and moves to the top.
        activity.searchView.setQuery("R", false);
        assertEquals("Radiator", AppDriver.word(list, 0));
        assertEquals(5, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtText);
            Spanned text = (Spanned) row.getText();
            ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
            // The span must cover exactly the first r, found without regard to case: positions 0
            // to 1 in Radiator and 2 to 3 in Carburetor.
            int start = AppDriver.word(list, i).toLowerCase(Locale.ROOT).indexOf('r');
            assertEquals(start, text.getSpanStart(span));
            assertEquals(start + 1, text.getSpanEnd(span));
        }
    }

    @Test
    public void indexSectionJumpsToTheFirstWordOfItsLetter() {
        MainActivity activity = AppDriver.start();

        WordListAdapter adapter = (WordListAdapter) AppDriver.list(activity).getAdapter();
        // Section index 3 is C in "#ABC", and the first C word, Camshaft, is at position 2.
        assertEquals(2, adapter.getPositionForSection("#ABC".length() - 1));
    }

    @Test
    public void hashSectionFindsDigitsAndAnEmptySectionFallsBack() {
        ArrayList words = new ArrayList();
        for (String name : new String[] { "Brake", "4WD" }) {
            WordEntry w = new WordEntry();
            w.setWord(name);
            words.add(w);
        }
        // Built directly over an unsorted two-word list, so the expected positions follow this
        // order rather than the database.
        WordListAdapter adapter = new WordListAdapter(Robolectric.buildActivity(android.app.Activity.class).get(), 1, words);

        // Section 0 is "#", which must find the digit word 4WD at position 1.
        assertEquals(1, adapter.getPositionForSection(0));
        // Neither list word starts with A or D (sections 1 and 4); the expected results for them
        // are 1 and 0.
        assertEquals(1, adapter.getPositionForSection("#A".length() - 1));
        assertEquals(0, adapter.getPositionForSection("#ABCD".length() - 1));
    }

    @Test
    public void rowOpensItsWordAtTheStoredFontSize() {
        // Stored before start so the detail screen reads 22 instead of its default of 18.
        AppDriver.preferences().edit().putInt("fontsize", 22).commit();
        MainActivity activity = AppDriver.start();

        ApkActivity detail = AppDriver.openRow(activity, 4);
        assertEquals("Clutch", shownWord(detail));
        assertTrue(definition(detail).contains("font-size:22px"));
        assertTrue(definition(detail).contains("Connects the engine to the gearbox"));
    }

    @Test
    public void seeLinkShowsTheLinkedWord() {
        ApkActivity detail = AppDriver.openRow(AppDriver.start(), 5);
        assertEquals("Gearbox", shownWord(detail));
        assertTrue(definition(detail).contains("See: <a href=\"x-data://local/clutch\">Clutch</a>."));

        followLink(detail, "x-data://local/clutch");
        assertEquals("Clutch", shownWord(detail));
    }

    @Test
    public void unknownLinkKeepsTheWordAndOnlyEnglishIsLinked() {
        ApkActivity detail = AppDriver.openRow(AppDriver.start(), 5);
        // No entry has this Url, so the lookup is not found and the shown word stays.
        followLink(detail, "x-data://local/nothing");
        assertEquals("Gearbox", shownWord(detail));

        // Reset first so the French default below is not overwritten, and the cleared word list
        // makes the new start load French words.
        AppDriver.reset();
        Locale.setDefault(new Locale("fr"));
        ApkActivity french = AppDriver.openRow(AppDriver.start(), 1);
        assertEquals("Frein", shownWord(french));
        // The French definition keeps the reference as plain text with no anchor.
        assertTrue(definition(french).contains("See: Clutch."));
        assertFalse(definition(french).contains("<a"));
    }

    @Test
    public void favoriteMarkFillsFavoritesAndUnmarkingEmptiesItOnReturn() {
        MainActivity activity = AppDriver.start();
        ((CheckBox) AppDriver.openRow(activity, 4).findViewById(R.id.favorite)).setChecked(true);

        // Only Clutch, marked from row 4, is listed.
        AppDriver.openSection(activity, 1);
        assertEquals(1, AppDriver.list(activity).getCount());
        assertEquals("Clutch", AppDriver.word(AppDriver.list(activity), 0));

        ApkActivity detail = AppDriver.openRow(activity, 0);
        CheckBox favorite = (CheckBox) detail.findViewById(R.id.favorite);
        assertTrue(favorite.isChecked());
        favorite.setChecked(false);
        // Returning delivers a result to the main screen, whose favorites list is reloaded and is
        // now empty.
        AppDriver.returnFromRow(activity, detail);
        assertEmptyList(activity);
    }

    @Test
    public void bookmarkNoteFillsBookmarksAndAnEmptyNoteRemovesIt() {
        MainActivity activity = AppDriver.start();
        // Row 2 is Camshaft.
        saveNote(AppDriver.openRow(activity, 2), "check the timing belt");

        AppDriver.openSection(activity, 2);
        assertEquals("Camshaft", AppDriver.word(AppDriver.list(activity), 0));

        ApkActivity detail = AppDriver.openRow(activity, 0);
        assertEquals("check the timing belt", ((EditText) detail.findViewById(R.id.bookmark)).getText().toString());
        saveNote(detail, "");
        // After the empty note is saved, the reloaded bookmarks list is empty.
        AppDriver.returnFromRow(activity, detail);
        assertEmptyList(activity);
    }
}
