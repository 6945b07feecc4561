package model

import details.ProductDisplayData

/** What the product detail page shows of a loaded product, with the page's settings. */
data class ProductDetailState(
    val product: ProductDetail,
    val displayData: ProductDisplayData,
    val showBackButton: Boolean,
    val quantity: Int,
    val showOfferPill: Boolean,
    val showOfferStatusBox: Boolean,
    val showReceivePill: Boolean,
    val showOtherVariants: Boolean
)
