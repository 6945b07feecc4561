/*
 * Sealed set of click and impression events for bonus content, so a `when` over BonusEvent must
 * handle all seven cases. Each case carries the card data it concerns.
 */
package app.home2

import bonus.AlvoVanCardViewData
import app.ralledor.RalleDorViewData
import app.model.basket.LargeProductCardViewData
import app.swipe.ItemRelativePosition

sealed class BonusEvent {
    data class OnSeldeNexClick(val product: AlvoVanCardViewData, val position: ItemRelativePosition) : BonusEvent()
    data class OnAlvoVanImpression(val viewData: AlvoVanCardViewData, val position: ItemRelativePosition) : BonusEvent()
    data class OnProductCardClick(val product: LargeProductCardViewData, val position: ItemRelativePosition) : BonusEvent()
    data class OnProductGroupImpression(val viewData: LargeProductCardViewData, val position: ItemRelativePosition) : BonusEvent()
    /**
     * Unlike the other cases, this one carries no ItemRelativePosition, only the lane's view data.
     */
    data class OnRalleDorButtonClick(val laneViewData: RalleDorViewData) : BonusEvent()
    /**
     * The plus and minus events have the same fields as OnProductCardClick, so only the subtype
     * tells them apart.
     */
    data class OnPlusIconClick(val product: LargeProductCardViewData, val position: ItemRelativePosition) : BonusEvent()
    data class OnMinusIconClick(val product: LargeProductCardViewData, val position: ItemRelativePosition) : BonusEvent()
}
