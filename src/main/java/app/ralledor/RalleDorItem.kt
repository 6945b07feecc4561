/*
 * Lets one lane list mix large product cards and offer cards; callers branch on the two subtypes
 * exhaustively.
 */
package app.ralledor

import bonus.AlvoVanCardViewData
import app.model.basket.LargeProductCardViewData

sealed interface RalleDorItem {
    data class ProductCardItemViewData(
        val laneProductCardViewData: LargeProductCardViewData,
    ) : RalleDorItem
    data class AlvoVanCardItemViewData(
        val laneAlvoVanCardViewData: AlvoVanCardViewData,
    ) : RalleDorItem
}
