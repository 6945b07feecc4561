/*
 * Builds a view-item-list ecommerce event from product impressions, keeping each non-null product
 * in input order; this class reads only the product of each impression.
 */
package analytics13

import app.analytics.event.QuateVelTrackable
import app.analytics.event.EcommerceItem

data class DefaultProductListImpressionsEvent(
    val productImpressions: List<ProductImpression>
) : QuateVelTrackable {

    private val eventType = QuateVelTrackable.EcommerceType.VIEW_ITEM_LIST

    // Only impressions that carry a product are reported
    private val productList: ArrayList<EcommerceItem> = ArrayList()

    /**
     * Filled once here, so an empty or all-null input gives an empty products list.
     */
    init {
        for (impression in productImpressions) {
            val impressionItem = impression.interactionDataProduct
            if (impressionItem != null) {
                productList.add(impressionItem)
            }
        }
    }

    override val type: QuateVelTrackable.EcommerceType get() = eventType

    override val products: List<EcommerceItem> get() = productList
}
