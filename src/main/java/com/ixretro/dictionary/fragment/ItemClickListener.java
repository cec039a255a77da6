/*
 * Opens the word detail screen for a tapped list row, passing only the word id, and notifies the
 * ads helper when one is available.
 */
package com.ixretro.dictionary.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixretro.dictionary.ApkActivity;
import com.ixretro.dictionary.R;
import com.ixretro.dictionary.model.WordEntry;

class ItemClickListener implements AdapterView.OnItemClickListener {
    private final VocabularyFragment fragment;

    ItemClickListener(VocabularyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Recorded on the fragment before the detail screen is launched.
        fragment.selectedPosition = position;

        Intent intent = new Intent(fragment.getActivity(), ApkActivity.class);

        // The id comes from the entry at the clicked position in fragment.words, the list
        // LoadWordsTask filled.
        intent.putExtra("id", ((WordEntry)fragment.words.get(position)).getWordId());

        // VocabularyFragment.onActivityResult handles the return from this screen and does not
        // check the request code.
        fragment.startActivityForResult(intent, 1000);

        fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        // adsHelper is assigned only after the load task starts in onCreateView, so it may still
        // be null here.
        if (fragment.adsHelper != null) {
            fragment.adsHelper.onItemOpened();
        }
    }
}
