/*
 * Row types of the segment list: a header, a free-product count row, and product card rows, one
 * per product.
 */
package Xr

import app.bonus.AlvoVanHeaderViewData
import app.model.basket.ProductCardViewData

sealed interface ScratchedOfferItem {
    data class Header(val alvoVanHeaderViewData: AlvoVanHeaderViewData) : ScratchedOfferItem

    data class FreeProductInfo(val amountOfFreeProducts: Int) : ScratchedOfferItem

    data class Product(val productCard: ProductCardViewData) : ScratchedOfferItem
}
