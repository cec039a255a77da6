/*
 * Shows one word list, with fast scroll and search. The "type" argument picks all words, favorites
 * or bookmarks. LoadWordsTask fills words and adapter in the background and then shows the list.
 * ItemClickListener opens a word's detail screen, and when that screen returns, every list other
 * than "all" is loaded again. SearchListener filters the adapter through the host activity's
 * search view.
 */
package com.ixretro.dictionary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixretro.dictionary.MainActivity;
import com.ixretro.dictionary.R;
import com.ixretro.dictionary.adapter.WordListAdapter;
import com.ixretro.dictionary.util.AdsHelper;
import com.mantuboro.widget.IndexableListView;

import java.util.ArrayList;

public class VocabularyFragment extends Fragment {

    ProgressBar progressBar;

    IndexableListView listView;

    /**
     * Set by ItemClickListener to the position last tapped.
     */
    int selectedPosition = 0;

    /**
     * Read from the "type" argument: "all", "favorites", or any other value for bookmarks.
     */
    String type;

    private TextView emptyView;

    WordListAdapter adapter;

    AdsHelper adsHelper;

    SearchView searchView;

    /**
     * Filled by LoadWordsTask; for "all" it is a copy of the shared cache, so changes here do not
     * touch the cache.
     */
    ArrayList words;

    private LoadWordsTask loadTask;

    MainActivity activity;

    SearchView.OnQueryTextListener searchListener = new SearchListener(this);

    final void updateEmptyState() {
        // A list that is still null, because loading has not finished, counts as empty.
        if (words == null || words.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.vocabulary_fragment_layout, container, false);

        listView = (IndexableListView) rootView.findViewById(R.id.listView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        emptyView = (TextView) rootView.findViewById(R.id.no_lessons);

        listView.setOnItemClickListener(new ItemClickListener(this));
        // The fragment's arguments must carry a "type" string, since it is later compared with
        // equals.
        type = getArguments().getString("type");
        activity = (MainActivity) getActivity();
        // The load starts before adsHelper is set, so the click listener null-checks it.
        loadTask = new LoadWordsTask(this);
        loadTask.execute();
        adsHelper = AdsHelper.getInstance(getActivity().getApplicationContext());

        // Search works only if the activity's searchView already exists; when it is null, no
        // listener is attached.
        setupSearch();

        return rootView;
    }

    public void setupSearch() {
        searchView = activity.searchView;

        if (searchView != null) {
            searchView.setOnQueryTextListener(searchListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The "all" list comes from the cache and is left as it is; other lists are queried again
        // and the search view is collapsed.
        if (!type.equals("all")){
            if (searchView != null)
            searchView.onActionViewCollapsed();
            loadTask = new LoadWordsTask(this);
            loadTask.execute();
        }
    }

    @Override
	public void onDestroy() {
        // A cancelled AsyncTask does not run onPostExecute, so a pending load will not show its
        // list after the fragment is destroyed.
        if (loadTask != null)
            loadTask.cancel(true);
        if (searchView != null)
        searchView.onActionViewCollapsed();

		super.onDestroy();

	}
}
