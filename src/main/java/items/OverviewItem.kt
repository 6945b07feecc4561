package items

import app.checkout7.Product2

/**
 * The product page's overview row: the product (title, unit size, price, bonus) with the unit price line and the
 * bonus segment's description that the product details API gives beside it.
 */
data class OverviewItem(
    val product: Product2,
    val unitPriceDescription: String? = null,
    val bonusSegmentDescription: String? = null,
    /** The page of the overview's extra link; no page of this tree is one (the delegate shows the link by region). */
    val extraLinkUrl: String? = null,
)
