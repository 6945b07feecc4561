/*
 * Keeps a flat list of suggestion strings in the common_suggestions table of autosuggest.db and
 * answers prefix and substring lookups against it. The writing methods bracket their work with
 * BaseDao's counted open() and close(). A nested pair, as when addCommonSuggestions calls insert,
 * therefore keeps the same connection open until the outer close(). The two fetch methods open
 * nothing themselves and read through whatever database BaseDao currently holds, so the caller
 * must have called open() first.
 */
package com.eldevex.albertheijn.data.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.dao.AutosuggestDao;
import com.eldevex.albertheijn.util.Log;

import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

import roboguice.application.RoboApplication;

@Singleton
public class AutosuggestDaoImpl extends BaseDao implements AutosuggestDao {

	private static final String SUGGESTION_COLUMN = "suggestion";
	private static final String SUGGESTION_ID = "_id";
	private static final String DATABASE_NAME = "autosuggest.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * _id is an integer primary key, so SQLite assigns it on insert when makeContentValues
	 * supplies only the suggestion text.
	 */
	private static String SUGGESTION_TABLE = "common_suggestions";
	private static String DATABASE_CREATE = "create table " + SUGGESTION_TABLE
			+ " (" + SUGGESTION_ID + " integer primary key, "
			+ SUGGESTION_COLUMN + " text" + ");";

	/**
	 * Static, so one helper is shared by every instance in the process; getDatabaseHelper builds
	 * it on first request with the name and version passed to the constructor.
	 */
	private static DatabaseHelper mDbHelper;

	@Inject
	public AutosuggestDaoImpl(RoboApplication application) {
		super(application.getBaseContext(), DATABASE_NAME, DATABASE_VERSION);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context, String databaseName, int databaseVersion) {
			super(context, databaseName, null, databaseVersion);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		/**
		 * No schema change is applied when the version rises; the table keeps whatever layout it
		 * was created with.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	@Override
	public synchronized SQLiteOpenHelper getDatabaseHelper() {
		if (mDbHelper == null) {
			mDbHelper = new DatabaseHelper(getDatabaseContext(),
					getDatabaseName(), getDatabaseVersion());
		}
		return mDbHelper;
	}

	/**
	 * Empties the store by dropping and recreating the table rather than deleting rows, so the
	 * schema is also rebuilt from DATABASE_CREATE.
	 */
	public void initDB() {
		open();
		getDatabase()
				.execSQL("DROP TABLE IF EXISTS " + SUGGESTION_TABLE);
		getDatabase().execSQL(DATABASE_CREATE);
		close();
	}

	private ContentValues makeContentValues(String suggestion) {
		ContentValues args = new ContentValues();
		args.put(SUGGESTION_COLUMN, suggestion);
		return args;
	}

	/**
	 * Returns the new row id, or -1 when SQLite reports failure or any exception is thrown;
	 * addCommonSuggestions stops on that -1. When called inside that method, its open() and
	 * close() only move BaseDao's count, so the row joins the outer transaction.
	 */
	private synchronized long insert(String suggestion) {
		long suggestionId = -1;

		try {
			open();
			suggestionId = getDatabase().insert(SUGGESTION_TABLE, null,
					makeContentValues(suggestion));

			close();
		} catch (SQLiteException e) {
			Log.e("AutosuggestDaoImpl:insert-> " + e.getMessage());
			suggestionId = -1;
		} catch (Exception exp) {
			Log.e("AutosuggestDaoImpl:insert-> " + exp.getMessage());
			suggestionId = -1;
		}

		return suggestionId;
	}

	/**
	 * Inserts all strings in one transaction. The loop stops at the first -1 from insert, and the
	 * transaction is then never marked successful, so endTransaction rolls back the rows already
	 * written. Null input returns false without opening the database; an empty list commits
	 * nothing and returns true.
	 */
	@Override
	public synchronized boolean addCommonSuggestions(List<String> suggestions) {

		boolean result = false;

		if (suggestions != null) {
			int count = suggestions.size();
			boolean success = true;
			open();
			getDatabase().beginTransaction();
			try {
				for (int i = 0; i < count && success; i++) {
					String suggestion = suggestions.get(i);
					success = insert(suggestion) != -1;
				}
				if (success) {
					getDatabase().setTransactionSuccessful();
				}
				result = success;
			} catch (Exception e) {
				result = false;
				Log.e("Error while adding suggestions: " + e.getMessage());
			} finally {
				getDatabase().endTransaction();
			}
			close();
		}

		return result;
	}

	/**
	 * Builds one UNION ALL query: first the distinct suggestions that start with the term, then
	 * those that contain it elsewhere, with prefix hits excluded from the second part so none
	 * appears twice. The LIMIT applies to the whole compound query. For term "melk" and maxResults
	 * 5, "melkpoeder" matches the first part, "karnemelk" matches only the second, and at most
	 * five rows come back.
	 */
	@Override
	public Cursor fetchCommonSuggestionsLike(String searchTerm, int maxResults) {
		Cursor cursor = null;
		try {

			// escapeSql doubles each single quote, so a term such as ha'as stays inside the quoted
			// LIKE literal.
			String mySaveTerm = StringEscapeUtils.escapeSql(searchTerm);

			String sql = "SELECT DISTINCT " + SUGGESTION_COLUMN + " FROM "
					+ SUGGESTION_TABLE + " WHERE " + SUGGESTION_COLUMN
					+ " LIKE '" + mySaveTerm + "%' UNION ALL "
					+ "SELECT DISTINCT " + SUGGESTION_COLUMN + " FROM "
					+ SUGGESTION_TABLE + " WHERE " + SUGGESTION_COLUMN
					+ " LIKE '%" + mySaveTerm + "%' AND " + SUGGESTION_COLUMN
					+ " NOT LIKE '" + mySaveTerm + "%' LIMIT 0,"
					+ Integer.toString(maxResults);

			Log.v("fetchCommonSuggestionsLike->" + sql);
			cursor = getDatabase().rawQuery(sql, null);

		} catch (SQLiteException e) {
			Log.e("AutosuggestDaoImpl:fetchCommonSuggestionsLike-> "
					+ e.getMessage());
		}
		// Null when the query throws SQLiteException.
		return cursor;
	}

	/**
	 * Distinct suggestions sorted without regard to case through lower(). A NullPointerException,
	 * as when no database is open, is logged and yields null.
	 */
	@Override
	public Cursor fetchAllCommonSuggestions() {

		Cursor cursor = null;

		try {
			cursor = getDatabase().query(true, SUGGESTION_TABLE,
					new String[] { SUGGESTION_COLUMN }, null, null, null, null,
					"lower(" + SUGGESTION_COLUMN + ")" + " asc", null);
		} catch (SQLiteException e) {
			Log.e("AutosuggestDaoImpl:fetchAllCommonSuggestions-> "
					+ e.getMessage());
		} catch (NullPointerException e) {
			Log.e("AutosuggestDaoImpl:fetchAllCommonSuggestions-> "
					+ e.getMessage());
		}

		return cursor;
	}

	/**
	 * Deletes every row but keeps the table. Returns false if the delete throws, in which case
	 * endTransaction rolls it back.
	 */
	@Override
	public synchronized boolean removeAllCommonSuggestions() {

		boolean result = false;

		open();

		try {
			getDatabase().beginTransaction();
			getDatabase().delete(SUGGESTION_TABLE, null, null);
			getDatabase().setTransactionSuccessful();
			result = true;
		} catch (Exception e) {
			result = false;
			Log.e("Error while deleting suggestions: " + e.getMessage());
		} finally {
			getDatabase().endTransaction();
		}

		close();
		return result;
	}

}
