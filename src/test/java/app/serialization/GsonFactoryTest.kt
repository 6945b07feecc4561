/*
 * Checks the Gson built by createGson. Date and Calendar are read from and written as epoch
 * milliseconds. LocalDateTime is read from a time with an offset or from epoch millis as Amsterdam
 * wall time, and is written back as UTC with a Z suffix.
 */
package app.serialization

import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GsonFactoryTest {
    private val gson = createGson(OffsetPacker()).create()

    private class Stamped(val at: Date?, val since: Calendar?)

    @Test
    fun datesAndCalendarsTravelAsEpochMillis() {
        val parsed = gson.fromJson("""{"at": 1709284530000, "since": 1709284530000}""", Stamped::class.java)

        assertEquals(1709284530000L, parsed.at!!.time)
        assertEquals(1709284530000L, parsed.since!!.timeInMillis)
        // The null since is left out of the written JSON, so null fields are not serialised.
        assertEquals("""{"at":1709284530000}""", gson.toJson(Stamped(Date(1709284530000L), null)))
    }

    @Test
    fun localDateTimeWithAnOffsetBecomesAmsterdamWallTime() {
        val winterNoonUtc = gson.fromJson("\"2024-01-15T12:00:00Z\"", LocalDateTime::class.java)
        val summerMillis = gson.fromJson("1719835200000", LocalDateTime::class.java) // 2024-07-01T12:00Z
        val plain = gson.fromJson("\"2024-01-15T12:00:00\"", LocalDateTime::class.java)

        // 12:00Z in January is 13:00 in Amsterdam (+1), and 12:00Z on 1 July is 14:00 (+2). A
        // string without an offset is taken as it stands.
        assertEquals(LocalDateTime.of(2024, 1, 15, 13, 0), winterNoonUtc)
        assertEquals(LocalDateTime.of(2024, 7, 1, 14, 0), summerMillis)
        assertEquals(LocalDateTime.of(2024, 1, 15, 12, 0), plain)
        // Writing reverses the reading: 13:00 Amsterdam time in January comes out as the same
        // 12:00Z text the first read started from.
        assertEquals("\"2024-01-15T12:00:00Z\"", gson.toJson(LocalDateTime.of(2024, 1, 15, 13, 0)))
    }

    @Test
    fun nullDatesStayNull() {
        val parsed = gson.fromJson("""{"at": null, "since": null}""", Stamped::class.java)

        assertNull(parsed.at)
        assertNull(parsed.since)
    }
}
