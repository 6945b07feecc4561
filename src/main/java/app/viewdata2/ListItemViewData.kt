/*
 * Wraps the two kinds of card view data so that one list can hold both.
 */
package app.viewdata2

import app.model.basket.LargeProductCard
import bonus.AlvoVanCardViewData

sealed interface ListItemViewData {
    data class AlvoVanCardListItemViewData(val alvoVanCardViewData: AlvoVanCardViewData) : ListItemViewData
    data class ProductCardListItemViewData(val defaultProductCardViewData: LargeProductCard) : ListItemViewData
}
