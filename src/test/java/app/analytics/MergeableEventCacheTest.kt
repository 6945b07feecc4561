/*
 * Feeds events to one MergeableEventCache and collects whatever it flushes through the callback
 * passed to offer. offer returns true when it queues an add-to-cart event and false for the other
 * events used here. pending holds the queued run, and mutex guards it.
 */
package app.analytics

import analytics.events.AddToCartBatchEvent
import analytics.events.ProductAddToCartEvent
import analytics13.ProductEventParams
import app.analytics.event.EcommerceItem
import app.tracking6.AnalyticsEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Adds to the cart of one item go out as one batch counting them; another item or another event breaks the run. */
class MergeableEventCacheTest {

    private val cache = MergeableEventCache()
    private val flushed = mutableListOf<AnalyticsEvent>()

    /**
     * Each add carries quantity 4, yet three adds produce a batch quantity of 3, so the batch
     * counts adds rather than summing their quantities.
     */
    private fun add(id: String) = ProductAddToCartEvent(ProductEventParams(EcommerceItem(id = id, quantity = 4), "list", 0L, null))

    private fun offer(event: AnalyticsEvent) = runBlocking { cache.offer(event) { flushed += it } }

    @Test
    fun addsOfOneItemAreFlushedAsOneBatchWhenAnotherEventComes() {
        repeat(3) { assertTrue(offer(add("wi1"))) }
        assertTrue(flushed.isEmpty())

        assertFalse(offer(object : AnalyticsEvent {}))
        val item = (flushed.single() as AddToCartBatchEvent).products.single()
        assertEquals("wi1", item.id)
        assertEquals(3, item.quantity)
        assertTrue(cache.pending.isEmpty())
    }

    @Test
    fun anAddOfAnotherItemFlushesTheRunAndStartsItsOwn() {
        offer(add("wi1"))
        offer(add("wi1"))
        offer(add("wi2"))

        assertEquals(2, (flushed.single() as AddToCartBatchEvent).products.single().quantity)
        // The wi2 add is not flushed with the earlier run; it stays pending on its own and starts
        // the next run.
        assertEquals(listOf(add("wi2")), cache.pending)
    }

    @Test
    fun anotherEventWithNothingQueuedFlushesNothing() {
        assertFalse(offer(object : AnalyticsEvent {}))
        assertTrue(flushed.isEmpty())
    }

    @Test
    fun aFailingFlushKeepsTheRunQueued() {
        offer(add("wi1"))
        // The flush callback throws, and runCatching absorbs the exception so the cache can be
        // inspected afterwards.
        runCatching { runBlocking { cache.offer(add("wi2")) { throw IllegalStateException("offline") } } }

        // The failed flush left the earlier run pending without wi2 added to it, and the mutex was
        // released despite the exception.
        assertEquals(listOf(add("wi1")), cache.pending)
        assertFalse(cache.mutex.isLocked)
    }
}
