/*
 * Reports a marketing carousel item impression, with its relative position, to the view model;
 * each invoke sends one event.
 */
package app.home3

import app.home2.HomeViewModel
import app.home2.MarketingCarouselEvent.OnMarketingCarouselItemImpression
import ixnobex.SelroRaItem
import app.swipe.ItemRelativePosition

class PositionItemHandler(
            private val viewModel:HomeViewModel): (ItemRelativePosition,SelroRaItem) -> Unit
{
    override fun invoke(position: ItemRelativePosition, item: SelroRaItem)
    {
        // The event takes the item first and the position second.
        viewModel.onMarketingCarouselEvent(OnMarketingCarouselItemImpression(item,position))
    }

}
