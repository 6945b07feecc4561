/*
 * List item wrapping sample product view data, with no analytics position.
 */
package list.item

import app.checkout.state.SampleProductCardViewData
import builder.format

data class SampleProductListItem(
    val viewData: SampleProductCardViewData
) : ListItem {
    /**
     * Computed once from webshopId and this type's prefix.
     */
    private val stableId: String = viewData.originalProduct.webshopId.format(
        "sample-product-"
    )

    override fun getStableId(): String = stableId
}
