/*
 * Round-trips a Pair through PairSerializer with kotlinx JSON: it encodes as an object with first
 * and second, and decoding accepts those keys in either order.
 */
package serialization

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class PairSerializerTest {
    @Test
    fun writesAndReadsAPairAsFirstAndSecond() {
        val serializer = PairSerializer(String.serializer(), Int.serializer())

        val json = Json.encodeToString(serializer, "a" to 1)

        assertEquals("""{"first":"a","second":1}""", json)
        assertEquals("b" to 2, Json.decodeFromString(serializer, """{"second":2,"first":"b"}"""))
    }
}
