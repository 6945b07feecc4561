/*
 * Records which answer each member gave to each poll in a local SQLite table keyed by poll id and
 * member id, and reads that answer back as a PollAnswer of the given Poll. Saving a vote and
 * clearing the table run inside a transaction and are synchronized on this single injected
 * instance, while reading is not. Each method opens the database before use and closes it when
 * done, and a static helper creates the table on first use.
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
import com.eldevex.albertheijn.data.dao.PollDao;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.domain.poll.Poll;
import com.eldevex.albertheijn.data.domain.poll.PollAnswer;
import com.eldevex.albertheijn.util.Log;

import roboguice.application.RoboApplication;

@Singleton
public class PollDaoImpl extends BaseDao implements PollDao {

	private static final int POLL_DATABASE_VERSION = 1;
	private static final String POLL_TABLE_NAME = "polls";

	private static final String POLL_COLUMN_ID = "poll_id";
	private static final String POLL_COLUMN_MEMBER_ID = "member_id";
	private static final String POLL_COLUMN_ANSWER_ID = "answer_id";

	private static DatabaseHelper mDbHelper;

	/**
	 * The composite primary key allows only one stored vote per member per poll, so a second vote
	 * for the same pair makes insert fail.
	 */
	private static String POLL_DATABAES_CREATE = "create table "
			+ POLL_TABLE_NAME
			+ " ("
			+ POLL_COLUMN_ID + " text, "
			+ POLL_COLUMN_MEMBER_ID + " text, "
			+ POLL_COLUMN_ANSWER_ID + " text,"
			+ " primary key ("
			+ POLL_COLUMN_ID
			+ ","
			+ POLL_COLUMN_MEMBER_ID
			+ ")"
			+ ")";

	@Inject
	public PollDaoImpl(RoboApplication application) {
		super(application.getBaseContext(), "poll.db", POLL_DATABASE_VERSION);
	}

	/**
	 * Returns null unless exactly one row matches. Zero rows, meaning the member has not voted,
	 * also log the corruption warning. The stored answer id is resolved against the poll's own
	 * answers, and every exception is logged and swallowed, which also gives null.
	 */
	@Override
	public PollAnswer membersVoteOnPoll(Member member, Poll poll) {

		PollAnswer foundAnswer = null;
		try {
			open();

			Cursor cursor = getDatabase().query(
					true
					, POLL_TABLE_NAME
					, new String[] { POLL_COLUMN_ANSWER_ID }
					, POLL_COLUMN_ID + "=? AND " + POLL_COLUMN_MEMBER_ID + "=?"
					, new String[] { String.valueOf(poll.getPollID()),
							String.valueOf(member.getMemberID()) }
					, null
					, null
					, null
					, null
			);

			if (cursor != null) {
				if (cursor.getCount() == 1) {
					if (cursor.moveToFirst()) {
						final String answerID = cursor.getString(0);
						foundAnswer = poll.getAnswerWithID(answerID);
					} else {
						Log.e("Could not fetch given answer to poll");
					}
				} else {
					Log.w("Poll database is corrupt");
				}

				cursor.close();
			}
		} catch (SQLiteException e) {
			Log.e("PollDaoImpl->membersVoteOnPoll " + e.getMessage());
		} catch (Throwable t) {
			Log.e("Error while loading membersVoteOnPoll:" + t.getMessage());
		} finally {
			close();
		}

		return foundAnswer;
	}

	@Override
	public synchronized boolean saveMembersVote(Member member, Poll poll,
			PollAnswer answer) {

		boolean returnValue = false;
		// Null input returns false before the database is opened or a transaction begins.
		if (member == null || poll == null || answer == null) {
			return returnValue;
		}
		open();
		getDatabase().beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put(POLL_COLUMN_ID, poll.getPollID());
			values.put(POLL_COLUMN_MEMBER_ID, member.getMemberID());
			values.put(POLL_COLUMN_ANSWER_ID, answer.getAnswerID());
			// insert() reports failure such as a duplicate key by returning -1 rather than
			// throwing. So the returned row id is checked before true is returned.
			if (getDatabase().insert(POLL_TABLE_NAME, null, values) != -1) {
				getDatabase().setTransactionSuccessful();
				returnValue = true;
			}
		} catch (Exception e) {
			Log.e("Error while inserting poll: " + e.getMessage());
			returnValue = false;
		} finally {
			// Without setTransactionSuccessful, a failed insert is rolled back here, and close
			// runs either way.
			getDatabase().endTransaction();
			close();
		}

		return returnValue;
	}

	@Override
	public synchronized boolean clearPolls() {
		boolean returnValue = true;
		open();
		getDatabase().beginTransaction();
		try {
			// A null where clause deletes every row, and the method still returns true when the
			// table was already empty.
			getDatabase().delete(POLL_TABLE_NAME, null, null);
			getDatabase().setTransactionSuccessful();
			returnValue = true;
		} catch (Exception e) {
			Log.e("Error while deleting polls: " + e.getMessage());
			returnValue = false;
		} finally {
			getDatabase().endTransaction();
		}

		close();
		return returnValue;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context, String dbName, int dbVersion) {
			super(context, dbName, null, dbVersion);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(POLL_DATABAES_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

	/**
	 * Synchronized on this instance, so with the class a singleton, concurrent first calls create
	 * only one helper, which is held in the static field.
	 */
	@Override
	public synchronized SQLiteOpenHelper getDatabaseHelper() {
		if (mDbHelper == null) {
			mDbHelper = new DatabaseHelper(getDatabaseContext(),
					getDatabaseName(), getDatabaseVersion());
		}
		return mDbHelper;
	}

}
