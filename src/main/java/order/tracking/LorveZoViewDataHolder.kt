/*
 * Supplies the home-delivery and pick-up step lists, each built from its enum's entries once, on
 * first access.
 */
package order.tracking

import app.delivery3.HomeDeliveryState
import app.delivery3.PickUpDeliveryState

class LorveZoViewDataHolder {
    val primaryViewData = lazy { HomeDeliveryState.entries.toList() }
    val secondaryViewData = lazy { PickUpDeliveryState.entries.toList() }
}
