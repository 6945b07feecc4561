/*
 * Key function for the alternative products grid. It keys each cell by its product's formatted
 * webshop id and ignores the index.
 */
package app.ui.content

import app.mapping3.formatWebShopItemId
import app.model.basket.ProductCardViewData

internal class GridItemLambda : (Int, ProductCardViewData) -> Any {
    override fun invoke(index: Int, item: ProductCardViewData): Any = item.originalProduct.webshopId.formatWebShopItemId()
}
