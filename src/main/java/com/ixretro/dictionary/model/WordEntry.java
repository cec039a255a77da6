package com.ixretro.dictionary.model;

/**
 * Plain holder for one dictionary row; meaning is readable but has no setter here.
 */
public class WordEntry {

	private int wordId;
	private String word;
	private String meaning;
	private String example;
	private String phonetic;
    /**
     * Starts at 0 until a caller sets it; nothing in this class limits its range.
     */
    private int level = 0;

    /**
     * Public and mutable with no accessors, so any holder can flip favorite and learned directly.
     */
    public boolean favorite = false;
    public boolean learned = false;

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

	public void setLevel(int level) {
		this.level = level;
	}


	public void setExample(String example) {
		this.example = example;
	}

    public int getLevel() {
        return level;
    }

	public void setPhonetic(String phonetic) {
		this.phonetic = phonetic;
	}

	public String getMeaning() {
		return meaning;
	}

	public String getExample() {
		return example;
	}

	public String getPhonetic() {
		return phonetic;
	}


}
