package app.bramefen

import analytics13.ProductImpression
import analytics13.ProductListImpressionsEvent
import app.tracking6.EventTracker
import tracking.GroupingConfig
import tracking.ImpressionGrouper

/**
 * Removes duplicate impressions and sends one list-impressions event per orderId.
 */
class ListImpressionGrouper(
    config: GroupingConfig,
    eventTracker: EventTracker
) : ImpressionGrouper<ProductImpression, ProductListImpressionsEvent>(
    config,
    eventTracker
) {

    override fun groupImpressions(
        impressions: List<ProductImpression>
    ): List<ProductListImpressionsEvent> {
        // Two impressions are duplicates when product id, list name and orderId all match; the
        // first one is kept. A null product id counts as a value, so impressions with no product
        // collapse into one per list and order.
        val uniqueImpressions = impressions
            .distinctBy {
                listOf(
                    it.interactionDataProduct?.id,
                    it.listName,
                    it.orderId
                )
            }

        // groupBy keeps groups in the order each orderId first appears. An empty input produces no
        // events.
        return uniqueImpressions
            .groupBy { it.orderId }
            .map { (_, group) ->
                ProductListImpressionsEvent(group)
            }
    }
}
