package com.ixretro.dictionary.a;

import com.ixretro.dictionary.model.WordEntry;

import java.util.Comparator;

class PrefixComparator implements Comparator {
	private String prefix;

	public PrefixComparator(String prefix) {
		this.prefix = prefix;
	}

	public int comparePrefix(WordEntry s1, WordEntry s2) {
		// The result depends only on the second word: 1 if it starts with the prefix, otherwise
		// -1. The prefix must already be lowercase.
		return (s2.getWord().toLowerCase().indexOf(prefix) == 0) ? 1 : -1;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return comparePrefix((WordEntry) arg0, (WordEntry) arg1);
	}
}
