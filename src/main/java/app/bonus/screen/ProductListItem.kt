/*
 * Lists the row kinds a product list can hold, each wrapping its own view data: a header, a
 * cross-sell lane, a product card, and a terms footer with a title.
 */
package app.bonus.screen

import app.bonus.AlvoVanHeaderViewData
import app.label.text.UiText
import app.model.basket.LargeProductCard
import shop.viewdata.CrossSellLaneViewData

sealed interface ProductListItem {
    data class HeaderListItemViewData(
        val alvoVanHeaderViewData: AlvoVanHeaderViewData,
    ) : ProductListItem

    data class BonusCrossSellLaneViewData(
        val crossSellLaneViewData: CrossSellLaneViewData,
    ) : ProductListItem

    data class ProductCardListItemViewData(
        val defaultProductCardViewData: LargeProductCard,
    ) : ProductListItem

    data class BonusTermsFooterListItemViewData(
        val title: UiText,
    ) : ProductListItem
}
