package app.time2

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.StringReader
import java.io.StringWriter
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LocalDateTimeAdapterTest {
    private val adapter = LocalDateTimeAdapter()
    private fun read(json: String) = adapter.read(JsonReader(StringReader(json)).apply { isLenient = true })

    @Test
    fun datesWithAnOffsetOrAsEpochMillisBecomeAmsterdamWallTimeAndPlainOnesStayAsWritten() {
        assertEquals(LocalDateTime.of(2024, 1, 15, 13, 0), read("\"2024-01-15T12:00:00Z\""))
        assertEquals(LocalDateTime.of(2024, 7, 1, 14, 30), read("\"2024-07-01T12:30:00Z\""))
        assertEquals(LocalDateTime.of(2024, 7, 1, 10, 0), read("\"2024-07-01T10:00:00\""))
        assertEquals(LocalDateTime.of(1970, 1, 1, 1, 0), read("0"))
    }

    @Test
    fun writingGivesTheUtcInstantOfTheAmsterdamTime() {
        val out = StringWriter()
        adapter.write(JsonWriter(out).apply { isLenient = true }, LocalDateTime.of(2024, 7, 1, 12, 0))
        assertEquals("\"2024-07-01T10:00:00Z\"", out.toString())
    }

    @Test
    fun aNullOrOtherTokenIsRejected() {
        assertThrows(IllegalStateException::class.java) { read("null") }
        assertThrows(IllegalStateException::class.java) { read("true") }
    }
}
