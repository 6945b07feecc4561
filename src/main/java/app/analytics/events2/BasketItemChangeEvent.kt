package app.analytics.events2

import app.analytics.event.EcommerceItem
import app.analytics.event.StoreEvent

/**
 * One unit of one product added to (Plus) or taken from (Minus) the self-scan basket. Written from
 * its caller, the self-scan basket tracker, which does not know the login state: it reports none.
 */
class BasketItemChangeEvent(
    product: EcommerceItem,
    val changeType: ChangeType,
    override val loggedIn: Boolean = false,
) : StoreEvent {

    enum class ChangeType {
        Plus,
        Minus,
    }

    override val products: List<EcommerceItem> = listOf(product)

    override val eventType: StoreEvent.Action
        get() = when (changeType) {
            ChangeType.Plus -> StoreEvent.Action.ADD_TO_CART
            ChangeType.Minus -> StoreEvent.Action.REMOVE_FROM_CART
        }

    override val description: String
        get() = "Store Interaction: $eventType"
}
