package app.model.basket

import app.checkout7.Product2
import app.filter.model.AnalyticsAware
import app.filter.model.AnalyticsExtraMetaData

/**
 * Common view of a product card for analytics: the list name, optional analytics metadata and the
 * underlying product.
 */
interface ProductCardViewData : AnalyticsAware {

    val listName: String

    val analyticsExtraMetaData: AnalyticsExtraMetaData?

    val originalProduct: Product2

    /** The card's product. */
    fun product(): Product2 = originalProduct
}

/** The card's product (a card type may hold its own). */
val ProductCardViewData.details: Product2
    get() = originalProduct
