/*
 * Follows a chain of Node links through a map, starting at key "a", whose link points to "x", a
 * key the map lacks.
 */
package app.collections.persistent

import app.collections.internal.ChainEnd
import org.junit.Test
import java.util.ConcurrentModificationException

class PersistentSetIteratorTest {
    @Test(expected = ConcurrentModificationException::class)
    fun anElementMissingFromTheMapFailsTheIteration() {
        val iterator = PersistentSetIterator("a", mapOf("a" to Node(ChainEnd, "x"), "b" to Node("a", ChainEnd)))
        iterator.next()
        // The first next() yields "a"; the second reaches the missing "x" and must throw.
        iterator.next()
    }
}
