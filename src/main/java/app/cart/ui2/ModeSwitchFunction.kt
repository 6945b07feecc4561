/*
 * Works as a function whose behaviour is picked by mode. Modes 0 and 1 cast the argument to a
 * semantics receiver and return Unit without setting anything. Any other mode turns a
 * PaymentMethodState into a PaymentMethod.
 */
package app.cart.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import payment.model.PaymentMethod
import payment.ui.PaymentMethodState

internal class ModeSwitchFunction(
    private val mode: Int,
) : (Any?) -> Any? {
    /**
     * An argument of the wrong type makes the cast throw ClassCastException. An Unavailable state
     * yields PAY_AT_DELIVERY.
     */
    override operator fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            value as SemanticsPropertyReceiver
            Unit
        }
        1 -> {
            value as SemanticsPropertyReceiver
            Unit
        }
        else -> when (val it = value as PaymentMethodState) {
            is PaymentMethodState.Available -> it.paymentMethod
            is PaymentMethodState.Unavailable -> PaymentMethod.PAY_AT_DELIVERY
        }
    }
}
