/*
 * Checks that PersistentSet iterates in insertion order and that each add or remove returns a new
 * set, leaving abc itself unchanged.
 */
package app.collections.persistent

import org.junit.Assert.assertEquals
import org.junit.Test

class PersistentSetTest {
    @Suppress("UNCHECKED_CAST")
    private val empty = PersistentSet.EMPTY as PersistentSet<String>

    @Test
    fun keepsInsertionOrderAcrossAddsAndRemoves() {
        val abc = empty.add("a").add("b").add("c")

        assertEquals(listOf("a", "c"), abc.remove("b").toList())
        assertEquals(listOf("b", "c"), abc.remove("a").toList())
        // Adding "a" again after removing "c" keeps "a" in first place, so an element already
        // present is not moved.
        assertEquals(listOf("a", "b"), abc.remove("c").add("a").toList())
        assertEquals(listOf("a", "b", "c"), abc.toList())
    }
}
