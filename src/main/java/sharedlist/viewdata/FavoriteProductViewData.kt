/*
 * Wraps a basket product card together with its source favorite model. The ProductCardViewData
 * properties are forwarded to the wrapped card on every read, so they always match it.
 */
package sharedlist.viewdata

import app.filter.model.AnalyticsExtraMetaData
import app.favorites4.FavoriteProductModel
import app.model.basket.BasketProductCardViewData
import app.model.basket.ProductCardViewData
import app.checkout7.Product2

data class FavoriteProductViewData(
    val viewData: BasketProductCardViewData,
    val originalModel: FavoriteProductModel,
) : ProductCardViewData {
    override val listName: String get() = viewData.listName
    override val analyticsExtraMetaData: AnalyticsExtraMetaData? get() = viewData.analyticsExtraMetaData
    override val originalProduct: Product2 get() = viewData.originalProduct
}
