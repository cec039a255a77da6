package com.ixretro.dictionary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ixretro.dictionary.database.DatabaseHelper;
import com.ixretro.dictionary.model.WordEntry;

/**
 * The detail screen for the word whose id comes as the extra "id": its definition at the stored
 * font size, with its favorite mark and bookmark note.
 */
public class ApkActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Must stay the same string DatabaseHelper.linkifySeeReferences writes in front of the Url, or
     * no link will be recognized.
     */
    private static final String LINK_PREFIX = "x-data://local";

    private DatabaseHelper helper;

    private WordEntry entry;

    private TextView wordView;

    private WebView definitionView;

    private CheckBox favoriteView;

    private EditText bookmarkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apk_activity);
        wordView = (TextView) findViewById(R.id.word);
        definitionView = (WebView) findViewById(R.id.definition);
        favoriteView = (CheckBox) findViewById(R.id.favorite);
        bookmarkView = (EditText) findViewById(R.id.bookmark);
        findViewById(R.id.saveBookmark).setOnClickListener(this);
        definitionView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A "See:" link carries the Url of its word after the prefix.
                if (url.startsWith(LINK_PREFIX)) {
                    WordEntry target = helper.getEntryByUrl(url.substring(LINK_PREFIX.length()));
                    // An unknown Url leaves the current word on screen.
                    if (target.found)
                        showWord(target.getWordId());
                }
                // Returning true stops the WebView from loading any URL itself, so links without
                // the prefix do nothing.
                return true;
            }
        });
        helper = new DatabaseHelper(this);
        // A missing "id" extra gives 0.
        showWord(getIntent().getIntExtra("id", 0));
    }

    private void showWord(int id) {
        // entry is replaced for every word shown, including one reached by a link, so the favorite
        // and note handlers act on the word now on screen.
        entry = helper.getEntryById(id);
        wordView.setText(entry.getWord());
        // This is the same preferences file MainActivity reads the language from. With no stored
        // size the text is 18 px.
        int fontSize = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt("fontsize", 18);
        definitionView.loadDataWithBaseURL(null, "<div style=\"font-size:" + fontSize + "px;\">"
                + entry.getDefinition() + "</div>", "text/html", "UTF-8", null);
        // The listener is attached after the stored mark is shown, so showing it stores nothing.
        favoriteView.setOnCheckedChangeListener(null);
        favoriteView.setChecked(entry.getFavoriteMark() == 1);
        favoriteView.setOnCheckedChangeListener(this);
        // A word with no bookmark row gives null here.
        bookmarkView.setText(entry.getBookmark());
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Stored as 1 or 0, because the favorites query selects is_favorites = 1.
        entry.setFavoriteMark(checked ? 1 : 0);
        helper.setFavorite(entry);
    }

    @Override
    public void onClick(View view) {
        // An empty note removes the bookmark.
        entry.setBookmark(bookmarkView.getText().toString());
        helper.setBookmark(entry);
    }
}
