package productdetail.viewdata

import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData

/**
 * The product page's price block: the advised-price line when [shouldShowAdvisedPrice], the current
 * price and the struck original price; either price is null when there is none to show.
 */
data class PriceHeaderViewData(
    val shouldShowAdvisedPrice: Boolean,
    val currentPriceViewData: PriceDisplay?,
    val originalPriceViewData: PriceOriginalViewData?,
)
