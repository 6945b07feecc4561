/*
 * Reads single JSON tokens through LocalDateTimeAdapter with a lenient Gson JsonReader, so a bare
 * literal is accepted as the whole document. Both null and true must throw IllegalStateException.
 */
package app.time2

import com.google.gson.stream.JsonReader
import java.io.StringReader
import org.junit.Assert.assertThrows
import org.junit.Test

class LocalDateTimeAdapterTest {
    private val adapter = LocalDateTimeAdapter()
    private fun read(json: String) = adapter.read(JsonReader(StringReader(json)).apply { isLenient = true })

    @Test
    fun aNullOrOtherTokenIsRejected() {
        // A null token is rejected rather than read as a null value.
        assertThrows(IllegalStateException::class.java) { read("null") }
        assertThrows(IllegalStateException::class.java) { read("true") }
    }
}
