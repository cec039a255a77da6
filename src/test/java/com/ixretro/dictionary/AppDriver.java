package com.ixretro.dictionary;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.ixretro.dictionary.model.WordEntry;
import com.ixretro.dictionary.util.Utils;

import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: starts the app as its launcher does and runs its background loads to the end.
 */
class AppDriver {

    /**
     * Captured when the class loads, before any test changes the default, so reset can restore it.
     */
    private static final Locale START_LOCALE = Locale.getDefault();

    private static PausedExecutorService executor;

    static MainActivity start() {
        // A new paused executor for each start, so AsyncTasks wait until settle runs them.
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs what is posted to the main thread and the background loads it starts. */
    static void settle() {
        shadowOf(getMainLooper()).idle();
        // The first idle lets queued work start tasks; runAll runs them in the background.
        executor.runAll();
        // A second idle delivers the results the background tasks post back.
        shadowOf(getMainLooper()).idle();
    }

    static void openSection(MainActivity activity, int entry) {
        ((ListView) activity.findViewById(R.id.drawer)).performItemClick(null, entry, 0);
        settle();
    }

    static ListView list(MainActivity activity) {
        return (ListView) activity.findViewById(R.id.listView);
    }

    static String word(ListView list, int position) {
        return ((WordEntry) list.getItemAtPosition(position)).getWord();
    }

    /** Taps a row and opens the detail screen with the intent it starts. */
    static ApkActivity openRow(MainActivity activity, int position) {
        list(activity).performItemClick(null, position, 0);
        // Robolectric only records the started intent, so the detail screen is built from that
        // intent here.
        return Robolectric.buildActivity(ApkActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** Returns from a detail screen to the list that opened it. */
    static void returnFromRow(MainActivity activity, ApkActivity detail) {
        // Delivers a result to the list's activity with the detail's intent, as returning from it
        // would; settle then runs any load this starts.
        shadowOf(activity).receiveResult(detail.getIntent(), android.app.Activity.RESULT_CANCELED, null);
        settle();
    }

    static SharedPreferences preferences() {
        // This name matches the getPackageName() file that the app code uses.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.ixretro.dictionary", Context.MODE_PRIVATE);
    }

    /** Undoes what a language change leaves behind in the shared process state. */
    static void reset() {
        Locale.setDefault(START_LOCALE);
        // The cached list would otherwise keep words from the previous language.
        Utils.allWords = null;
    }
}
