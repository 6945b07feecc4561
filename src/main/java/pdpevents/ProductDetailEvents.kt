package pdpevents

import app.checkout7.Product2
import app.tracking6.AnalyticsEvent

/** The product page's share action was used. */
object ShareProductEvent : AnalyticsEvent

/** The product page's favourite action was used for [product]. */
data class FavoriteProductEvent(val product: Product2) : AnalyticsEvent

/** The product page of [webshopId] was viewed. */
data class ProductPageViewEvent(val webshopId: Long?) : AnalyticsEvent

/** The product of [webshopId] was viewed, with which variant buttons its page offered. */
data class ProductViewEvent(
    val webshopId: Long?,
    val showMainVariantButton: Boolean,
    val showAllVariantsButton: Boolean,
) : AnalyticsEvent

/** A product of a lane was tapped at [position] ([listName]: the lane, null for the page's own). */
data class ProductClickEvent(val webshopId: Long, val position: Int, val listName: String?) : AnalyticsEvent

class ProductViewEventFactory {
    fun createProductViewEvent(webshopId: Long?, showMainVariantButton: Boolean, showAllVariantsButton: Boolean): AnalyticsEvent =
        ProductViewEvent(webshopId, showMainVariantButton, showAllVariantsButton)
}

/** The product of [webshopId] was shown at [position] of the recommendation lane [lane] ([type], [source]). */
data class RecommendedProductEvent(
    val webshopId: Long,
    val lane: String,
    val type: String,
    val source: String,
    val position: Int,
) : AnalyticsEvent
