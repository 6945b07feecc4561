package app.model.basket

import app.checkout7.Product2
import app.filter.model.AnalyticsAware
import app.filter.model.AnalyticsExtraMetaData

/**
 * Common view of a product card for analytics: a display title, an optional badge and the
 * underlying product.
 */
interface ProductCardViewData : AnalyticsAware {

    val title: String

    val badge: AnalyticsExtraMetaData?

    val details: Product2
}
