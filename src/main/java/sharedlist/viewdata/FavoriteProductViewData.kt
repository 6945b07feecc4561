package sharedlist.viewdata

import app.filter.model.AnalyticsExtraMetaData
import app.favorites4.FavoriteProductModel
import app.model.basket.BasketProductCardViewData
import app.model.basket.ProductCardViewData
import app.product.ProductDetails

/**
 * Keeps the source model next to the card data so actions can reach the original favorite.
 */
data class FavoriteProductViewData(
    val viewData: BasketProductCardViewData,
    val originalModel: FavoriteProductModel,
) : ProductCardViewData {
    /**
     * Card fields delegate to viewData on every read, so they always match the wrapped card data.
     */
    override val title: String get() = viewData.title
    override val badge: AnalyticsExtraMetaData? get() = viewData.badge
    override val details: ProductDetails get() = viewData.details
}
