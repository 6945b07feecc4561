/*
 * Remembers which raw sound ids have already been played, one row per id in the played_sounds
 * table of sounds.db. Every public method is synchronized and pairs BaseDao's open() with a
 * close(). The writing methods wrap their statement in a transaction that is committed only when
 * no exception occurs. A sound id of 0 is turned away with false before the database is touched.
 */
package com.eldevex.albertheijn.data.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.dao.EasterEggSoundsDao;
import com.eldevex.albertheijn.util.Log;

import roboguice.application.RoboApplication;

@Singleton
public class EasterEggSoundsDaoImpl extends BaseDao implements EasterEggSoundsDao {

	private final static int DATABASE_VERSION = 1;
	private final static String SOUNDS_COLUMN_ID = "raw_sound_id";
	private final static String SOUNDS_TABLE_NAME = "played_sounds";

	/**
	 * Shared by all instances and created on first request in getDatabaseHelper.
	 */
	private static DatabaseHelper mDbHelper;

	/**
	 * Making the id the primary key allows at most one row per sound.
	 */
	private static String SOUNDS_DATABASE_CREATE = "create table "
			+ SOUNDS_TABLE_NAME + " (" + SOUNDS_COLUMN_ID
			+ " INT NOT NULL PRIMARY KEY)";

	@Inject
	public EasterEggSoundsDaoImpl(RoboApplication application) {
		super(application.getBaseContext(), "sounds.db", DATABASE_VERSION);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context, String databaseName, int databaseVersion) {
			super(context, databaseName, null, databaseVersion);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(SOUNDS_DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

	/**
	 * Deletes every row, so every sound reads as unplayed again; returns true once the delete
	 * commits.
	 */
	@Override
	public synchronized boolean clearPlayedSounds() {

		boolean result = false;

		open();
		getDatabase().beginTransaction();

		try {
			getDatabase().delete(SOUNDS_TABLE_NAME, null, null);
			getDatabase().setTransactionSuccessful();
			result = true;
		} catch (Exception e) {
			Log.e("Error while deleting sounds: " + e.getMessage());
		} finally {
			getDatabase().endTransaction();
		}

		close();
		return result;
	}

	/**
	 * True only when a row with that id exists. The id is an int, so concatenating it gives a
	 * where clause such as raw_sound_id = 42. Errors are logged and give false, and the close() in
	 * finally balances the open().
	 */
	@Override
	public synchronized boolean isPlayed(int rawSound) {

		boolean result = false;

		if (rawSound != 0) { // 0 is not a valid sound
			Cursor cursor = null;
			open();

			try {
				String queryString = SOUNDS_COLUMN_ID + " = " + rawSound;
				cursor = getDatabase().query(SOUNDS_TABLE_NAME,
						new String[] { SOUNDS_COLUMN_ID }, queryString, null,
						null, null, null, null);
				if (cursor != null) {
					result = (cursor.getCount() > 0) ? true : false;
				}
				cursor.close();
			} catch (Exception e) {
				Log.e("Error while getting played sound: " + e.getMessage());
			} finally {
				close();
			}
		}

		return result;
	}

	/**
	 * Reports true once the transaction commits. A repeated id breaks the primary key, which
	 * SQLiteDatabase.insert signals by returning -1 instead of throwing, so that case also returns
	 * true.
	 */
	@Override
	public synchronized boolean storeSoundPlayed(int rawSound) {

		boolean result = false;

		if (rawSound != 0) { // 0 is not a valid sound
			open();
			getDatabase().beginTransaction();

			try {
				ContentValues values = new ContentValues();
				values.put(SOUNDS_COLUMN_ID, rawSound);
				getDatabase().insert(SOUNDS_TABLE_NAME, null, values);
				getDatabase().setTransactionSuccessful();
				result = true;
			} catch (Exception e) {
				Log.e("Error while inserting sound: " + e.getMessage());
			} finally {
				getDatabase().endTransaction();
				close();
			}
		}

		return result;
	}

	@Override
	public synchronized SQLiteOpenHelper getDatabaseHelper() {

		if (mDbHelper == null) {
			mDbHelper = new DatabaseHelper(getDatabaseContext(),
					getDatabaseName(), getDatabaseVersion());
		}
		return mDbHelper;
	}

}
