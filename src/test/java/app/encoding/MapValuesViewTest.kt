/*
 * Checks that MapValuesView is a live view of a map's values: removals made through it delete
 * entries from the backing map.
 */
package app.encoding

import org.junit.Assert.assertEquals
import org.junit.Test

class MapValuesViewTest {
    @Test
    fun removingFromTheValuesViewRemovesTheEntryFromTheMap() {
        val map = linkedMapOf("a" to 1, "b" to 2, "c" to 2)
        val values = MapValuesView(map)

        assertEquals(listOf(1, 2, 2), values.toList())
        // remove(2) removes only the first entry holding 2. In linkedMapOf insertion order that is
        // "b", so "c" keeps its 2. removeAll then drops "a".
        values.remove(2)
        values.removeAll(listOf(1))

        assertEquals(mapOf("c" to 2), map)
    }
}
