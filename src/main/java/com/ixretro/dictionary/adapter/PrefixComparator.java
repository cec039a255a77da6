package com.ixretro.dictionary.adapter;

import com.ixretro.dictionary.model.WordEntry;

import java.util.Comparator;

class PrefixComparator implements Comparator {
	private String prefix;

	public PrefixComparator(String prefix) {
		this.prefix = prefix;
	}

	public int comparePrefix(WordEntry s1, WordEntry s2) {
		// Words that start with the prefix come first; words alike in that keep their order. The
		// prefix must already be lowercase.
		boolean p1 = s1.getWord().toLowerCase().indexOf(prefix) == 0;
		boolean p2 = s2.getWord().toLowerCase().indexOf(prefix) == 0;
		return (p1 == p2) ? 0 : (p1 ? -1 : 1);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return comparePrefix((WordEntry) o1, (WordEntry) o2);
	}
}
