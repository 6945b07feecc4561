/*
 * Sealed events for product cards that mirror the large-card cases in BonusEvent but are typed to
 * ProductCardViewData. Every case carries the card's data and its relative position.
 */
package app.home2

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

sealed class ProductCardEvent {
    data class OnProductCardImpression(val viewData: ProductCardViewData, val position: ItemRelativePosition) : ProductCardEvent()
    data class OnProductCardClick(val product: ProductCardViewData, val position: ItemRelativePosition) : ProductCardEvent()
    data class OnMinusIconClick(val product: ProductCardViewData, val position: ItemRelativePosition) : ProductCardEvent()
    data class OnPlusIconClick(val product: ProductCardViewData, val position: ItemRelativePosition) : ProductCardEvent()
}
