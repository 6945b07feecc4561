/*
 * Builds the Room database in memory and writes one row into the events table with raw SQL through
 * the open helper. It counts rows with a raw query before and after clearAllTables, and also
 * checks that repeated analyticsDao calls return the same instance.
 */
package nl.ah.appie.serveranalytics.cache

import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The server-analytics event store: Room opens its `events` table; clearing drops every cached event. */
@RunWith(RobolectricTestRunner::class)
class AppieDatabaseTest {
    @Test
    fun eventsAreStoredUntilTheTablesAreCleared() {
        // allowMainThreadQueries lets the queries below run on the test's main thread, which Room
        // otherwise rejects.
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppieDatabase::class.java)
            .allowMainThreadQueries().build()
        val db = database.openHelper.writableDatabase
        db.execSQL(
            "INSERT INTO events (deviceId, dateTime, eventType, payload) VALUES (?, ?, ?, ?)",
            arrayOf<Any>("device-1", 1_700_000_000_000L, "screen_view", "{}"),
        )
        // use closes the cursor; moveToFirst is required before the single COUNT column can be
        // read.
        fun count() = db.query("SELECT COUNT(*) FROM events").use { it.moveToFirst(); it.getInt(0) }
        assertEquals(1, count())
        assertSame(database.analyticsDao(), database.analyticsDao())

        database.clearAllTables()
        assertEquals(0, count())
        database.close()
    }
}
