/*
 * List item holding unavailable basket product view data and its analytics position.
 */
package list.item

import app.model.basket.BasketProductCardViewData
import app.swipe.ItemRelativePosition
import builder.format

data class UnavailableProductListItem(
    val viewData: BasketProductCardViewData,
    val analyticsPosition: ItemRelativePosition
) : ListItem {
    /**
     * Computed once from the product's webshopId with this type's own prefix.
     */
    private val stableId: String = viewData.originalProduct.webshopId.format(
        "unavailable-product-"
    )

    override fun getStableId(): String = stableId
}
