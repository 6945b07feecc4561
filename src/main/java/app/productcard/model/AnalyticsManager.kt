/*
 * Groups the general event tracker with the product card tracker, which is exposed only through
 * its ProductListEvents type.
 */
package app.productcard.model

import app.bramefen.BrameFenTracker
import app.bramefen.ProductListEvents
import app.tracking6.EventTracker

internal class AnalyticsManager(
    val eventTracker: EventTracker,
    productCardAnalyticsTracker: BrameFenTracker
) {
    val productCardAnalyticsTracker: ProductListEvents = productCardAnalyticsTracker
}
