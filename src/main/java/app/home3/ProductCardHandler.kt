/*
 * Reports a large product card group impression, with its relative position, to the view model as
 * a bonus event on each invoke.
 */
package app.home3

import app.home2.HomeViewModel
import app.home2.BonusEvent
import app.model.basket.LargeProductCardViewData
import app.swipe.ItemRelativePosition

class ProductCardHandler
    (
    private val viewModel: HomeViewModel
) : (ItemRelativePosition, LargeProductCardViewData) -> Unit
{
    override fun invoke(position:ItemRelativePosition, viewData:LargeProductCardViewData)
    {
        viewModel.onBonusEvent(BonusEvent.OnProductGroupImpression(viewData,position))
    }

}
