package app.pager

import productcard.AdaptiveCardSizeHelper

/**
 * Which bonus group card a carousel cell draws: the large card once the display carries two 240dp
 * cards side by side (the tablet carousel), the small one below that, the same rule the product
 * cards beside them follow (AdaptiveCardSizeHelper).
 */
class PagerLayoutPolicy {

    fun showLargeCard(): Boolean = AdaptiveCardSizeHelper().isDisplayForTabletCarousel()
}
