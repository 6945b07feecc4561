/*
 * Maps each store action to the EcommerceAction2 of the same name; the exhaustive when stops
 * compilation until any new action is mapped here.
 */
package app.mapper

import analytics.events2.EcommerceAction2
import app.analytics.event.StoreEvent

fun StoreEvent.Action.toCommerceEvent(): EcommerceAction2 {
    return when (this) {
        StoreEvent.Action.ADD_TO_CART -> EcommerceAction2.ADD_TO_CART
        StoreEvent.Action.REMOVE_FROM_CART -> EcommerceAction2.REMOVE_FROM_CART
        StoreEvent.Action.TRANSACTION -> EcommerceAction2.TRANSACTION
        StoreEvent.Action.VIEW_ITEM -> EcommerceAction2.VIEW_ITEM
        StoreEvent.Action.BEGIN_CHECKOUT -> EcommerceAction2.BEGIN_CHECKOUT
    }
}
