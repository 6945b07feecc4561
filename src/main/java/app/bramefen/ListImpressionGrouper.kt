/*
 * Turns a batch of product impressions into list-impression analytics events. toEvents first drops
 * duplicate impressions, then builds one DefaultProductListImpressionsEvent for each distinct
 * orderId.
 */
package app.bramefen

import analytics13.ProductImpression
import analytics13.DefaultProductListImpressionsEvent
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.BatchedEventTracker

class ListImpressionGrouper(
    config: AnalyticsChangeTracker,
    eventTracker: EventTracker
) : BatchedEventTracker<ProductImpression>(
    config,
    eventTracker
) {

    override fun toEvents(
        impressions: List<ProductImpression>
    ): List<AnalyticsEvent> {
        val uniqueImpressions = impressions
            .distinctBy {
                // Two impressions are duplicates only if the product id, list name and orderId all
                // match, and the first one is kept. A null product id counts as a value, so
                // product-less impressions with the same list and order collapse to one.
                listOf(
                    it.interactionDataProduct?.id,
                    it.listName,
                    it.orderId
                )
            }

        // groupBy keeps first-appearance order. For example, orders A, B, A give two events: A
        // with two impressions, then B. An empty batch yields no events.
        return uniqueImpressions
            .groupBy { it.orderId }
            .map { (_, group) ->
                DefaultProductListImpressionsEvent(group)
            }
    }
}
