package com.ixretro.dictionary.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixretro.dictionary.model.WordEntry;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
	private SQLiteDatabase database;
	public static String databaseName = "database.db";
	/**
	 * Static and overwritten by every constructor call; it ends with "/" so the file name can be
	 * appended directly.
	 */
	public static String databasePath;

	private final Context context;

	/*******************************************************
	 * Constructor Takes and keeps a reference of the passed in context
	 ******************************************************/
	public DatabaseHelper(Context context) {
		super(context, databaseName, null, 1);
		this.context = context;
		databasePath = context.getDatabasePath(databaseName).getParent() + "/";
		try {
			// Copy failures become an Error in ensureDatabase, which this catch does not handle.
			this.ensureDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the database handle as it stands, so it is only called from getEntryById while that
	 * handle is open. It returns null when no row matches or any exception occurs.
	 */
	private String findUrl(String words, int intLangCode) {
		String strUrl = null;
		try {
			String sql = "SELECT Url from dictionary where Name = ? and Lang = "
					+ intLangCode;
			Cursor c = database.rawQuery(sql, new String[] { words });
			if (c.moveToFirst()) {
				strUrl = c.getString(0);
			}
			c.close();
		} catch (Exception e) {
		}
		return strUrl;
	}

	/**
	 * Runs only when getLanguageId would give 2. For "… See: Apple. more", the text after "See:"
	 * is cut at the first period and trimmed to "Apple". Without a period, the untrimmed rest of
	 * the text is used. Every occurrence of the target is replaced, and on any exception the text
	 * is returned unchanged.
	 */
	private String linkifySeeReferences(String word) {
		try {
			String sLang = Locale.getDefault().getLanguage();
			if (!sLang.equals("fr") && !sLang.equals("es")
					&& !sLang.equals("pt") && !sLang.equals("de")) {
				if (word.contains("See:")) {
					String target = word.substring(word.indexOf("See:") + 4);
					int idx = target.indexOf(".");
					if (idx >= 0)
						target = target.substring(0, idx).trim();
					String strUrl = findUrl(target, 2);
					if (strUrl != null) {
						word = word.replace(target, "<a href=\""
								+ "x-data://local" + strUrl + "\">" + target
								+ "</a>");
					}
				}
			}
		} catch (Exception ex) {
		}
		return word;
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it was copied and the file exists, false if it doesn't
	 */
	private boolean isDatabaseLoaded() {
		boolean bDatabase = false;
		try {
			String myPath = databasePath + databaseName;
			File f = new File(myPath);
			if (f.exists())
				bDatabase = true;
		} catch (SQLiteException e) {
			bDatabase = false;
		}

		SharedPreferences preferences = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		// The flag is written only after a full copy, so a file left by an interrupted copy still
		// causes a recopy.
		bDatabase = preferences.getBoolean("load_database", false) && bDatabase;

		return bDatabase;
	}

	/**
	 * Copy the database from assets
	 * 
	 * @throws IOException
	 */
	private void copyDatabaseFromAssets() throws IOException {
		try {

			InputStream mInput = context.getAssets().open("database.zip");
			BufferedInputStream bis = new BufferedInputStream(mInput);
			ZipInputStream zis = new ZipInputStream(bis);
			@SuppressWarnings("unused")
			ZipEntry ze;
			// Every zip entry is written to the same path, so with several entries the last one
			// wins.
			while ((ze = zis.getNextEntry()) != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				String outFilename = databasePath + databaseName;
				OutputStream myOutput = new FileOutputStream(outFilename);
				int count;
				while ((count = zis.read(buffer)) != -1) {
					baos.write(buffer, 0, count);
					byte[] bytes = baos.toByteArray();
					myOutput.write(bytes);
					baos.reset();
				}

				myOutput.close();
				zis.closeEntry();

			}

			zis.close();

			SharedPreferences preferences = context.getSharedPreferences(
					context.getPackageName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("load_database", true);
			// Set only after every entry is written; commit writes the preference before
			// returning.
			editor.commit();
		} catch (IOException e1) {
			throw e1;
		}
	}

	public WordEntry getEntryById(int wordID) {
		this.openDatabase();
		// The left join keeps words with no bookmark, whose bookmark column is then null.
		String myquery = "SELECT * FROM dictionary a left join bookmark b on a._id = b._id where a._id = "
				+ wordID + " and a.Lang = " + getLanguageId();
		Cursor cur = database.rawQuery(myquery, null);

		WordEntry w = new WordEntry();

		// With no matching row the returned entry is empty, not null.
		if (cur.moveToFirst()) {
			// Add word
			w.setWordId(wordID);
			w.setWord(cur.getString(cur.getColumnIndex("Name")));
			String strdef = cur.getString(cur.getColumnIndex("Definition"));
			w.setDefinition(linkifySeeReferences(strdef));
			w.setBookmark(cur.getString(cur.getColumnIndex("bookmark")));
			w.setFavoriteMark(cur.getInt(cur.getColumnIndex("is_favorites")));
		}
		cur.close();
		database.close();

		return w;
	}

	public WordEntry getEntryByUrl(String url) {
		this.openDatabase();

		String sql = "SELECT _id FROM dictionary where Url = ? and Lang = "
				+ this.getLanguageId();
		Cursor cur = database.rawQuery(sql, new String[] { url });
		WordEntry w = new WordEntry();
		if (cur.moveToFirst()) {
			// found is set only when a word has that Url.
			w.found = true;
			w.setWordId(cur.getInt(0));
		}
		cur.close();
		database.close();
		return w;

	}

	/**
	 * 
	 * @throws IOException
	 */
	public void ensureDatabase() throws IOException {
		boolean dbExist = isDatabaseLoaded();
		if (dbExist) {
			// do nothing - database already exist
		} else {
			// By calling this method an empty database will be created into the
			// default system path of your application
			// so we are going to be able to overwrite that database with our
			// database.
			this.getReadableDatabase();
			try {
				this.close();
				// Copy the database from assets
				copyDatabaseFromAssets();

			} catch (IOException e) {
				// Any copy failure becomes an unchecked Error, so construction fails instead of
				// continuing without data.
				throw new Error("Error copying database");
			}
		}
	}

	public void setBookmark(WordEntry w) {
		this.openDatabase();
		{
			// A missing or empty bookmark deletes the row; otherwise a new row is inserted for the
			// word id.
			if (w == null || w.getBookmark() == null
					|| w.getBookmark().equals("")) {
				database.delete("bookmark", "_id = ?",
						new String[] { w.getWordId() + "" });
			} else {
				ContentValues values = new ContentValues();
				values.put("bookmark", w.getBookmark());
				values.put("_id", w.getWordId());
				database.insert("bookmark", null, values);
			}
		}
		database.close();
	}

	public void deleteDatabaseFile() {
		File file = new File(databasePath + databaseName);
		if (file.exists()) {
			file.delete();
			System.out.println("delete database file.");
		}

	}

	public void setFavorite(WordEntry w) {
		this.openDatabase();
		{
			ContentValues values = new ContentValues();
			values.put("is_favorites", w.getFavoriteMark());
			// Matches both id and language, so only the current language's row changes.
			database.update("dictionary", values, "_id = ? and Lang = ?",
					new String[] { w.getWordId() + "", getLanguageId() + "" });
		}
		database.close();
	}

	/**
	 * Open the database file, creating it if necessary
	 */
	public void openDatabase() {
		// Replaces the shared field each time and creates an empty file if the copy is missing.
		database = SQLiteDatabase.openDatabase(databasePath + databaseName,
				null, SQLiteDatabase.CREATE_IF_NECESSARY);
	}

	/**
	 * The schema and data come from the copied asset, so nothing is created here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			Log.v("Database Upgrade", "Database version higher than old.");
			// The preference is left set, but the missing file makes isDatabaseLoaded false, so
			// the next ensureDatabase copies the asset again.
			this.deleteDatabaseFile();
		}
	}

	/**
	 * Languages other than fr, es, pt and de fall back to 2; for example, de gives 3.
	 */
	public int getLanguageId() {
		String sLang = Locale.getDefault().getLanguage();
		int intLangCode = 2;
		if (sLang.equals("fr")) {
			intLangCode = 5;
		} else if (sLang.equals("es")) {
			intLangCode = 7;
		} else if (sLang.equals("pt")) {
			intLangCode = 4;
		} else if (sLang.equals("de")) {
			intLangCode = 3;
		}
		return intLangCode;
	}

	public ArrayList getAllWords() {
		ArrayList words = new ArrayList();
		this.openDatabase();

		String sql = "SELECT _id,Name FROM dictionary where Lang = "
				+ this.getLanguageId();
		Cursor cur = database.rawQuery(sql, null);

		if (cur.moveToFirst()) {
			do {
				WordEntry w = new WordEntry();
				w.setWordId(cur.getInt(0));
				w.setWord(cur.getString(cur.getColumnIndex("Name")));
				words.add(w);
			} while (cur.moveToNext());
		}
		cur.close();
		database.close();
		return words;
	}

	public ArrayList getFavorites() {
		ArrayList words = new ArrayList();
		this.openDatabase();

		String sql = "SELECT _id,Name FROM dictionary where is_favorites = 1 and Lang = "
				+ this.getLanguageId();
		Cursor cur = database.rawQuery(sql, null);

		if (cur.moveToFirst()) {
			do {
				WordEntry w = new WordEntry();
				w.setWordId(cur.getInt(0));
				w.setWord(cur.getString(cur.getColumnIndex("Name")));
				words.add(w);
			} while (cur.moveToNext());
		}
		cur.close();
		database.close();
		return words;
	}

	public ArrayList getBookmarks() {
		ArrayList words = new ArrayList();
		this.openDatabase();

		// Starts from bookmark rows, and the Lang condition keeps only words in the current
		// language.
		String sql = "SELECT b._id,b.Name from bookmark a left join dictionary b on a._id = b._id where Lang = "
				+ this.getLanguageId();
		Cursor cur = database.rawQuery(sql, null);

		if (cur.moveToFirst()) {
			do {
				WordEntry w = new WordEntry();
				w.setWordId(cur.getInt(0));
				w.setWord(cur.getString(cur.getColumnIndex("Name")));
				words.add(w);
			} while (cur.moveToNext());
		}
		cur.close();
		database.close();
		return words;
	}
}
