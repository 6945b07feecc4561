/*
 * Click handler that stores the chosen payment method in a MutableState, so composables that read
 * it recompose.
 */
package app.bank.ui

import androidx.compose.runtime.MutableState
import payment.model.PaymentMethod

class SelectedMethodSetter(private val target: MutableState<PaymentMethod?>) : (PaymentMethod) -> Unit {

    override fun invoke(newValue: PaymentMethod) {
        target.value = newValue
    }

}
