package app.home2

import app.swipe.ItemRelativePosition
import ixnobex.SelroRaItem

/**
 * What the user did with a tile of the home marketing carousel, with the tile's position in the lane.
 */
sealed class MarketingCarouselEvent {
    data class OnMarketingCarouselItemClicked(
        val marketingCarouselViewData: SelroRaItem,
        val position: ItemRelativePosition,
    ) : MarketingCarouselEvent()

    data class OnMarketingCarouselItemImpression(
        val marketingCarouselViewData: SelroRaItem,
        val position: ItemRelativePosition,
    ) : MarketingCarouselEvent()
}
