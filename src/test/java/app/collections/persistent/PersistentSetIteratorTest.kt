package app.collections.persistent

import app.collections.internal.ChainEnd
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.ConcurrentModificationException

class PersistentSetIteratorTest {
    @Test
    fun iteratesTheChainInInsertionOrder() {
        val map = mapOf("b" to Node("a", ChainEnd), "a" to Node(ChainEnd, "c"), "c" to Node("a", "b"))

        assertEquals(listOf("a", "c", "b"), PersistentSetIterator("a", map).asSequence().toList())
    }

    @Test(expected = ConcurrentModificationException::class)
    fun anElementMissingFromTheMapFailsTheIteration() {
        val iterator = PersistentSetIterator("a", mapOf("a" to Node(ChainEnd, "x"), "b" to Node("a", ChainEnd)))
        iterator.next()
        iterator.next()
    }
}
