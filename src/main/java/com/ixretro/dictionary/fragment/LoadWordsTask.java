/*
 * Loads the fragment's word list from the database off the UI thread and then shows it. The
 * fragment's type picks the source: "all" uses the list cached in Utils.allWords, loading it only
 * when the cache is empty, and "favorites" queries favorites. Any other type loads bookmarks. The
 * progress bar is shown in onPreExecute, then swapped for the list or the empty view in
 * onPostExecute.
 */
package com.ixretro.dictionary.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.ixretro.dictionary.adapter.WordListAdapter;
import com.ixretro.dictionary.database.DatabaseHelper;
import com.ixretro.dictionary.util.Utils;

import java.util.ArrayList;

class LoadWordsTask extends AsyncTask {
    private final VocabularyFragment fragment;

    LoadWordsTask(VocabularyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        DatabaseHelper helper = new DatabaseHelper(fragment.getActivity());

        if (fragment.type.equals("all")) {

            // The full list is cached and shared; each fragment works on its own copy
            if (Utils.allWords == null) {
                Utils.allWords = helper.getAllWords();
            }

            fragment.words = new ArrayList(Utils.allWords);
        } else if (fragment.type.equals("favorites")) {
            fragment.words = helper.getFavorites();
        } else {
            // Any type other than "all" or "favorites" loads bookmarks.
            fragment.words = helper.getBookmarks();
        }

        // The adapter is built in the background, so onPostExecute only attaches it.
        fragment.adapter = new WordListAdapter(fragment.activity, 1, fragment.words);

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        fragment.listView.setAdapter(fragment.adapter);
        fragment.listView.setFastScrollEnabled(true);
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
        // Runs after the list is made visible, so an empty result still ends with the empty view
        // shown and the list hidden.
        fragment.updateEmptyState();
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.GONE);
        super.onPreExecute();
    }
}
