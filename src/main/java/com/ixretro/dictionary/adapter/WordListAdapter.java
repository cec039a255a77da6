/*
 * Shows word entries in a list, filters them by a typed query and indexes them by first letter.
 * allItems keeps every entry. visibleItems is the list the adapter displays, and filter rebuilds
 * it from allItems and then notifies the view. getView colours the first match of the current
 * filter red. The alphabet index maps each section letter to the first visible word that
 * StringMatcher.match accepts for it.
 */
package com.ixretro.dictionary.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixretro.dictionary.R;
import com.ixretro.dictionary.model.WordEntry;
import com.mantuboro.widget.StringMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class WordListAdapter extends ArrayAdapter implements SectionIndexer {

	private ArrayList visibleItems;
	private ArrayList allItems;
	private Activity activity;
	private String currentFilter = "";

	private String alphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public WordListAdapter(Context context, int layoutResourceId,
	        ArrayList data) {
		super(context, layoutResourceId, data);
		// The same list object as the superclass's data, so clearing and refilling it changes what
		// the adapter shows.
		this.visibleItems = data;
		this.activity = ((Activity) context);
		// A separate copy taken at construction, so filtering never loses entries; later additions
		// to data are not seen here.
		this.allItems = new ArrayList(data);
	}

	public void filter(String filter) {
		filter = filter.toLowerCase(Locale.getDefault());
		currentFilter = filter;

		// An empty query restores every entry in its original order.
		visibleItems.clear();
		ArrayList tempItems = new ArrayList();

		if (filter.length() != 0) {
			for (int i = 0; i < allItems.size(); i++) {
				WordEntry it = (WordEntry) allItems.get(i);
				if (it.getWord().toLowerCase(Locale.getDefault())
				        .contains(filter))
					tempItems.add(it);
			}
			visibleItems.addAll(tempItems);
			// Collections.sort is stable, so words keep their order within each group: filter "an"
			// on [banana, ant, and] gives [ant, and, banana].
			Collections.sort(visibleItems, new PrefixComparator(currentFilter));

		} else
			visibleItems.addAll(allItems);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return visibleItems.size();
	}

	/**
	 * Steps back from the asked section: with no visible word for C, it tries B, then A, then "#";
	 * if none match it returns position 0.
	 */
	public int getPositionForSection(int sectionIndex) {
		// Walk back through the sections until one has a matching item
		for (int i = sectionIndex; i >= 0; i--) {
			for (int k = 0; k < getCount(); k++) {
				if (i == 0) {
					// The "#" section matches words starting with a digit
					for (int j = 0; j <= 9; j++) {
						if (StringMatcher.match(
						        String.valueOf(((WordEntry) getItem(k))
						                .getWord().charAt(0)),
						        String.valueOf(j))) {
							return k;
						}
					}
				} else {
					if (StringMatcher.match(
					        String.valueOf(((WordEntry) getItem(k))
					                .getWord().charAt(0)),
					        String.valueOf(alphabet.charAt(i)))) {
						return k;
					}
				}
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		// Twenty-seven labels, "#" then A to Z, indexed the same way as alphabet in
		// getPositionForSection.
		String[] sections = new String[alphabet.length()];
		for (int i = 0; i < alphabet.length(); i++)
			sections[i] = String.valueOf(alphabet.charAt(i));
		return sections;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		final ViewHolder holder;

		WordEntry it = (WordEntry) visibleItems.get(position);

		if (row == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) activity
			        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			row = inflater.inflate(R.layout.group_grammar_item, parent, false);

			holder.text = (TextView) row.findViewById(R.id.txtText);
			
			// setHotspot exists only from API 21, so the touch listener is attached only from API
			// 21.
			if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
				LinearLayout l = (LinearLayout) holder.text.getParent();
				l.setOnTouchListener(new RowTouchListener(l));
			}
			row.setTag(holder);
		} else {

			holder = (ViewHolder) row.getTag();
		}

		String title = it.getWord();
		String temp = title.toLowerCase(Locale.getDefault());
		// For title "Banana" and filter "an", temp gives ofe 1 and end 3, and "an" at characters 1
		// to 2 is coloured.
		if (!currentFilter.equals("") && temp.contains(currentFilter)) {
			int ofe = temp.indexOf(currentFilter);

			int end = ofe + currentFilter.length();
			// Offsets come from the lowercased copy but are applied to title, so end is clamped to
			// that length.
			if (end > temp.length())
				end = temp.length();

			Spannable wordtoSpan = Spannable.Factory.getInstance()
			        .newSpannable(title);

			wordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), ofe, end,
			        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.text.setText(wordtoSpan, TextView.BufferType.SPANNABLE);

		} else
			holder.text.setText(title);

		return row;

	}
}
