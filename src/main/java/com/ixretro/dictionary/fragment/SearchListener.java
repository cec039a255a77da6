/*
 * Filters the word list each time the search text changes or is submitted, then scrolls the list
 * back to its first row.
 */
package com.ixretro.dictionary.fragment;

import android.support.v7.widget.SearchView;

class SearchListener implements SearchView.OnQueryTextListener {
    private final VocabularyFragment fragment;

    SearchListener(VocabularyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The adapter is null until LoadWordsTask has built it, so searching before the load
        // finishes is ignored.
        if (fragment.adapter != null)
            fragment.adapter.filter(query);

        if (fragment.listView != null)
            fragment.listView.setSelectionAfterHeaderView();

        // Returning false leaves the SearchView's own handling of the query in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (fragment.adapter != null)
            fragment.adapter.filter(query);

        if (fragment.listView != null)
            fragment.listView.setSelectionAfterHeaderView();

        return false;
    }
}
