package app.advertisement3

import app.composition.StaticLocal
import order.tracking.OrderTrackingFactory

/**
 * Holds one lazily shared order-tracking instance for this package.
 */
internal object CachedInstanceHolder {

    val sharedInstance = StaticLocal {
        OrderTrackingFactory.create()
    }

}
