/*
 * List item holding basket product view data and its analytics position.
 */
package list.item

import app.model.basket.BasketProductCardViewData
import app.swipe.ItemRelativePosition
import builder.format

data class MissingBonusProductListItem(
    val viewData: BasketProductCardViewData,
    val analyticsPosition: ItemRelativePosition
) : ListItem {
    /**
     * Built once at construction from the product's webshopId and this type's own prefix.
     */
    private val stableId: String = viewData.originalProduct.webshopId.format(
        "missing-bonus-product-"
    )

    override fun getStableId(): String = stableId
}
