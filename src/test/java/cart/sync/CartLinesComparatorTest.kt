package cart.sync

import cart.CartItem
import cart.CartLine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Cart sync's diff: local lines the server lacks or strikes through differently go up; server-only lines do not. */
class CartLinesComparatorTest {
    private fun line(name: String, struck: Boolean) = CartLine(CartItem.ObvaBex(name), 1, 0, 0, struck)

    @Test
    fun localLinesMissingOrChangedOnServerAreTheDiff() = runBlocking {
        val local = listOf(line("milk", false), line("eggs", true), line("bread", false))
        val server = listOf(line("milk", false), line("eggs", false), line("cheese", false))
        assertEquals(listOf("eggs", "bread"), CartLinesComparator().compare(local, server).map { it.key })
    }
}
