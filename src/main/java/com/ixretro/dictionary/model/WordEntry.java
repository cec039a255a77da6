/*
 * Holds one dictionary word row: its id, word, meaning, bookmark, definition and favorite mark,
 * plus two public flags, favorite and found.
 */
package com.ixretro.dictionary.model;

public class WordEntry {

	/**
	 * This is the value ItemClickListener passes to the detail screen as the "id" extra.
	 */
	private int wordId;
	private String word;
	private String meaning;
	private String bookmark;
	private String definition;
    /**
     * Stays 0 unless setFavoriteMark is called.
     */
    private int favoriteMark = 0;

    /**
     * Public and mutable with no accessors, so any holder can flip favorite and found directly.
     */
    public boolean favorite = false;
    /**
     * Starts false, like favorite.
     */
    public boolean found = false;

	public WordEntry() {
	}

	public int getWordId() {
		return wordId;
	}

	public void setWordId(int wordId) {
		this.wordId = wordId;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getWord() {
		return word;
	}

	public void setFavoriteMark(int favoriteMark) {
		this.favoriteMark = favoriteMark;
	}


	public void setBookmark(String bookmark) {
		this.bookmark = bookmark;
	}

    public int getFavoriteMark() {
        return favoriteMark;
    }

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public String getMeaning() {
		return meaning;
	}

	public String getBookmark() {
		return bookmark;
	}

	public String getDefinition() {
		return definition;
	}


}
