/*
 * Offers two BriteTixImpressionEvent objects and then an anonymous plain event to a
 * MergeableEventCache, collecting whatever it flushes.
 */
package app.analytics.events5

import app.analytics.MergeableEventCache
import app.analytics.event.EventBatch
import app.tracking6.AnalyticsEvent
import app.tracking6.DescriptionIdentifier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** Next-best-action impressions in a run go out as one batch of their promotions; each card keeps its own identifier. */
class BriteTixImpressionEventTest {

    @Test
    fun impressionsInARunAreFlushedAsOneBatchOfTheirPromotions() = runBlocking {
        val cache = MergeableEventCache()
        val flushed = mutableListOf<AnalyticsEvent>()
        val first = BriteTixImpressionEvent("Pasta", "doc-1", "c-1", "https://img.example/1.png")
        val second = BriteTixImpressionEvent("Soep", "doc-2", "c-2", "https://img.example/2.png")

        // The plain event ends the run of impressions. single() expects exactly one flush, the
        // merged EventBatch, so the plain event itself is not passed to this callback.
        listOf(first, second, object : AnalyticsEvent {}).forEach { cache.offer(it) { event -> flushed += event } }

        val batch = flushed.single() as EventBatch
        // Each promotion carries the document id as id and the image URL as creative slot, in the
        // order the events were offered.
        assertEquals(listOf("doc-1" to "https://img.example/1.png", "doc-2" to "https://img.example/2.png"),
            batch.promotionList.map { it.id to it.creativeSlot })
        // The identifier is "VIEW:" plus the promotion's string form, so cards with different
        // promotions get different identifiers.
        assertEquals(DescriptionIdentifier("VIEW:${first.promotion}"), first.getIdentifier())
        assertNotEquals(first.getIdentifier(), second.getIdentifier())
    }
}
