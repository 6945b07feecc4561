/*
 * Maps each payment method type to a drawable id. Direct debit gets a fixed id, while invoice and
 * PIN get icons from the current theme, which is why this function is composable.
 */
package app.checkout.viewdata

import androidx.compose.runtime.Composable
import app.checkout.payment.PaymentMethodType
import app.ui.theme3.ThemeLocals

@Composable
internal fun ViewDataFactory.paymentMethodIcon(paymentMethod: PaymentMethodType): Int {
    return when (paymentMethod) {
        // drawable resource id
        PaymentMethodType.DIRECT_DEBIT -> 2131232224
        PaymentMethodType.INVOICE -> ThemeLocals.icons.current.invoice().id
        PaymentMethodType.PIN -> ThemeLocals.icons.current.pin().id
    }
}
