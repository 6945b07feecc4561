/*
 * Price header state: an advised-price flag plus current and original price view data, each
 * nullable.
 */
package productdetail.viewdata

import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData

data class ProductDetailPriceHeaderViewData(
    val shouldShowAdvisedPrice: Boolean,
    val currentPriceViewData: PriceDisplay?,
    val originalPriceViewData: PriceOriginalViewData?
)
