/*
 * Room database that caches analytics events in a single `events` table. createOpenHelper builds a
 * delegate that creates, drops and validates that table at schema version 2, then passes it to the
 * configured SQLite helper factory. Once the database opens, the delegate stores the handle and
 * starts invalidation tracking on it. analyticsDao lazily creates one EventDao bound to this
 * database. clearAllTables empties the table, then checkpoints and vacuums the file.
 */
package nl.ah.appie.serveranalytics.cache;

import android.content.Context;

import eventcache.EventDao;
import eventcache.EventDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppieDatabase_Impl extends AppieDatabase {
    /**
     * Holds the cached DAO; volatile lets the unlocked read in analyticsDao see a fully built
     * instance written under the lock.
     */
    public volatile EventDao _eventDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so `events` is the only
        // table observed for changes.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "events");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(2) is the schema version. The first hash string is the same one stored in
        // room_master_table below, which lets Room detect a schema mismatch on a later open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) { // from class: nl.ah.appie.serveranalytics.cache.AppieDatabase_Impl.1
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT NOT NULL, `dateTime` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `payload` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a5fb9fa1ca6e9a2bf72856fed4ea13a')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `events`");
                List<? extends RoomDatabase.Callback> list = AppieDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Throws NullPointerException if any registered callback entry is null;
                        // nothing else is called on the callbacks here.
                        Objects.requireNonNull(AppieDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = AppieDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppieDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The handle must be stored before the invalidation tracker is initialised on it,
                // and both happen before callbacks see the open database.
                AppieDatabase_Impl.this.mDatabase = db;
                AppieDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = AppieDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppieDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers before a migration runs; this schema
                // declares no such tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(5);
                // Arguments are name, type, not-null, primary-key position, default value and
                // origin. Only `id` has position 1, making it the sole primary key.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
                hashMap.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
                hashMap.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, 1));
                hashMap.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1));
                // These empty sets mean the expected table has no foreign keys and no indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expected = new TableInfo("events", hashMap, hashSet, hashSet2);
                TableInfo existing = TableInfo.read(db, "events");
                // Any difference in columns, keys or indices from the on-disk table yields a
                // failed result whose message shows both definitions.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "events(nl.ah.appie.serveranalytics.cache.EventEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }
        }, "6a5fb9fa1ca6e9a2bf72856fed4ea13a", "5e5a4be4a2c5ab0513d3f59aafe9abfa");
        Context context = configuration.context;
        String name = configuration.name;
        // A missing context is rejected here, while a null name is passed on unchanged.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags keep the default database directory and disallow data loss on
        // recovery.
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false));
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, since the delete and VACUUM block.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction; endTransaction in the finally block rolls it
            // back if setTransactionSuccessful was never reached.
            super.beginTransaction();
            db.execSQL("DELETE FROM `events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deleted rows leave the log before
            // the file is compacted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations exist, so the passed spec map is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // EventDao is registered with an empty list, meaning it needs no type converters.
        hashMap.put(EventDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // nl.ah.appie.serveranalytics.cache.AppieDatabase
    public EventDao analyticsDao() {
        EventDao dao;
        // Fast path without locking once the DAO exists.
        if (this._eventDao != null) {
            return this._eventDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads racing past the first check still create
            // only one EventDao_Impl.
            if (this._eventDao == null) {
                this._eventDao = new EventDao_Impl(this);
            }
            dao = this._eventDao;
        }
        return dao;
    }
}
