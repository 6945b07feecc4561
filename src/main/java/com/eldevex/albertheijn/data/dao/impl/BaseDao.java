package com.eldevex.albertheijn.data.dao.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldevex.albertheijn.util.Log;

/**
 * Shares one writable SQLiteDatabase per DAO, reference-counted by open and close; every open()
 * must be matched by exactly one close().
 */
public abstract class BaseDao {

	private int openCount = 0;
	private SQLiteDatabase mDb;
	private final int dbVersion;
	private final String dbName;
	private final Context mCtx;

	/** abstract method to get an instance of SQLiteOpenHelper */
	public abstract SQLiteOpenHelper getDatabaseHelper();

	public BaseDao(Context c, String theDbName, int theDbVersion) {
		mCtx = c;
		dbName = theDbName;
		dbVersion = theDbVersion;
	}

	/** close database if open count is 0 */
	public synchronized void close() {
		// The count is decremented even when mDb is null, so an unmatched close can push it
		// negative and stop later closes from reaching zero.
		openCount--;
		if (mDb == null) {
			Log.d("mDb is null");
		} else {
			if (openCount == 0) {
				mDb.close();
				mDb = null;
			}
		}
	}

	/**
	 * open database writable if it is not opened and increase open count
	 */
	public synchronized void open() {
		openCount++;
		if (!isOpen()) {
			try {
				mDb = getDatabaseHelper().getWritableDatabase();
			} catch (Exception ex) {
				ex.printStackTrace();
				close();
			}
		}
	}

	/** check if database is open. */
	public boolean isOpen() {
		return (mDb != null);
	}

	public SQLiteDatabase getDatabase() {
		return mDb;
	}

	public final String getDatabaseName() {
		return dbName;
	}

	public final int getDatabaseVersion() {
		return dbVersion;
	}

	public final Context getDatabaseContext() {
		return mCtx;
	}
}
