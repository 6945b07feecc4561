package common

import app.tracking6.EventTracker
import pdpevents.ProductClickEvent
import productclick.ProductActionListener
import products.BonusProduct

/** Tracks the product taps of a screen's product lanes. */
class ProductAnalyticsManager(private val eventTracker: EventTracker) {

    /** A tap on [product] at [position] of the lane [listName] (null: the screen's own lane). */
    fun trackProductClick(product: BonusProduct, position: Int, listName: String?, source: ProductActionListener) {
        eventTracker.track(ProductClickEvent(product.product.webshopId, position, listName))
    }
}
