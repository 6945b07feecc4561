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

import p4.h_2;
import p4.n_2;
import p4.y_2;
import p4.z_2;

import r4.e_2;

public final class AppieDatabase_Impl extends AppieDatabase {
    public volatile EventDao _eventDao;

    @Override
    public n_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new n_2(this, hashMap, hashMap2, "events");
    }

    @Override
    public s4.c_2 e(h_2 configuration) {
        // The 2 is the schema version; the first hash passed below must stay identical to the one
        // stored in room_master_table.
        z_2 openHelper = new z_2(configuration, new z_2.a_2(2) { // from class: nl.ah.appie.serveranalytics.cache.AppieDatabase_Impl.1
            @Override // p4.z_2.a_2
            public void a(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.S("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT NOT NULL, `dateTime` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `payload` TEXT NOT NULL)");
                db.S("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the schema identity hash; it must match the hash given to the
                // open helper, or the stored schema is treated as different.
                db.S("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a5fb9fa1ca6e9a2bf72856fed4ea13a')");
            }

            @Override // p4.z_2.a_2
            public void b(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Drops the only table, so every cached event is lost when this runs.
                db.S("DROP TABLE IF EXISTS `events`");
                List<y_2.b_2> list = AppieDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppieDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override // p4.z_2.a_2
            public void c(androidx.sqlite.db.SupportSQLiteDatabase db) {
                List<y_2.b_2> list = AppieDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppieDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override // p4.z_2.a_2
            public void d(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The database field is assigned before the callbacks run, so callbacks already
                // see the open database.
                AppieDatabase_Impl.this.a = db;
                AppieDatabase_Impl.this.l(db);
                List<y_2.b_2> list = AppieDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppieDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override // p4.z_2.a_2
            public void f(androidx.sqlite.db.SupportSQLiteDatabase db) {
                r4.c_2.a(db);
            }

            @Override // p4.z_2.a_2
            public z_2.b_2 g(androidx.sqlite.db.SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(5);
                // The arguments after the type mark the column NOT NULL; a 1 in the fourth
                // argument marks id as the first primary-key column, and 0 leaves the other
                // columns out of the key.
                hashMap.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap.put("deviceId", new e_2.a_2("deviceId", "TEXT", true, 0, null, 1));
                hashMap.put("dateTime", new e_2.a_2("dateTime", "INTEGER", true, 0, null, 1));
                hashMap.put("eventType", new e_2.a_2("eventType", "TEXT", true, 0, null, 1));
                hashMap.put("payload", new e_2.a_2("payload", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                e_2 expected = new e_2("events", hashMap, hashSet, hashSet2);
                e_2 existing = e_2.a(db, "events");
                // Any difference in columns, types, nullability or key order makes the open fail,
                // with both table descriptions in the message.
                if (!expected.equals(existing)) {
                    return new z_2.b_2(false, "events(nl.ah.appie.serveranalytics.cache.EventEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new z_2.b_2(true, null);
            }

            @Override // p4.z_2.a_2
            public void e(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }
        }, "6a5fb9fa1ca6e9a2bf72856fed4ea13a", "5e5a4be4a2c5ab0513d3f59aafe9abfa");
        Context context = configuration.b;
        String name = configuration.c;
        // Only the context is required here; a null name is passed through unchecked.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.a.a(new s4.c_2.b_2(context, name, openHelper, false));
    }

    @Override
    public List<q4.b_2> f(Map<Class<? extends q4.a_2>, q4.a_2> map) {
        return Arrays.asList(new q4.b_2[0]);
    }

    @Override
    public Set<Class<? extends q4.a_2>> g() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        // EventDao depends on no type converters, hence the empty list.
        hashMap.put(EventDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // nl.ah.appie.serveranalytics.cache.AppieDatabase
    public EventDao analyticsDao() {
        EventDao dao;
        // Double-checked locking: the volatile field lets this unlocked read skip synchronization
        // once the DAO exists, and the second check inside the lock ensures at most one
        // EventDao_Impl is ever created.
        if (this._eventDao != null) {
            return this._eventDao;
        }
        synchronized (this) {
            if (this._eventDao == null) {
                this._eventDao = new EventDao_Impl(this);
            }
            dao = this._eventDao;
        }
        return dao;
    }
}
