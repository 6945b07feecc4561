package ab0

import app.checkout.model.ValidationOrderLineModel
import fa0.CheckoutRoute

/** One-off events of the order overview. */
sealed interface OrderEvent {
    /** The order did not validate: its lines that are not available. */
    data class ValidationErrors(val unavailableLists: List<ValidationOrderLineModel>) : OrderEvent

    /** Checkout goes to [route]. */
    data class Navigate(val route: CheckoutRoute) : OrderEvent
}
