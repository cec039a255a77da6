/*
 * Runs the main screen: before any layout is inflated it reapplies a stored language code as the
 * default locale and resource configuration, then fills a side list of four labels. A tap on one
 * of the first three labels shows a word list fragment whose "type" argument comes from TYPES; the
 * fourth label shows the settings fragment. Each tap replaces whatever is in the content container
 * and sets the title to the tapped label. On a fresh start the first label is opened by calling
 * the click handler directly.
 */
package com.ixretro.dictionary;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixretro.dictionary.fragment.SettingsFragment;
import com.ixretro.dictionary.fragment.VocabularyFragment;

import java.util.Locale;

/**
 * The start: a search field over a side list of sections, whose entries replace the content.
 */
public class MainActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

    /**
     * List types of the first drawer entries; the entry after them opens the settings.
     */
    private static final String[] TYPES = { "all", "favorites", "bookmarks" };

    /**
     * Public so code holding the activity can reach the query field; the tests drive filtering by
     * setting queries on it.
     */
    public SearchView searchView;

    private ListView drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language LanguageChangeTask stored is applied again before any text is loaded.
        String lang = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("language", null);
        // With no stored code the system locale stands.
        if (lang != null) {
            Locale lLocale = new Locale(lang);
            Locale.setDefault(lLocale);
            Configuration lConfig = new Configuration();
            lConfig.locale = lLocale;
            // Updating the base context's resources before setContentView makes the layout and the
            // drawer labels load in the stored language.
            getBaseContext().getResources().updateConfiguration(lConfig, getBaseContext().getResources().getDisplayMetrics());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        searchView = (SearchView) findViewById(R.id.searchView);
        drawer = (ListView) findViewById(R.id.drawer);
        drawer.setOnItemClickListener(this);
        rebuildDrawer();
        // Only on a fresh start; after recreation the fragment manager restores the fragment that
        // was showing, so opening the first section again would replace it.
        if (savedInstanceState == null)
            onItemClick(drawer, null, 0, 0);
    }

    /**
     * Labels are read with getString on each call, so a later call picks up strings for the
     * configuration in force at that time.
     */
    public void rebuildDrawer() {
        drawer.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, new String[] {
                getString(R.string.all_words), getString(R.string.favorites),
                getString(R.string.bookmarks), getString(R.string.setting) }));
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Fragment fragment = new SettingsFragment();
        // Positions 0 to 2 index TYPES, so position 1 gives type "favorites"; position 3 falls
        // through to the settings fragment created above.
        if (position < TYPES.length) {
            fragment = new VocabularyFragment();
            Bundle args = new Bundle();
            args.putString("type", TYPES[position]);
            fragment.setArguments(args);
        }
        // The title is the tapped label itself, for example "Favorites" for position 1.
        setTitle((String) parent.getItemAtPosition(position));
        // The commit runs later on the main thread, so callers see the new fragment only after the
        // main looper has run.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
}
