/*
 * Renders the entry at a given index of a payment-method list. Available methods become selectable
 * items and unavailable ones become FAQ entries, and a medium spacer follows either kind. The
 * selection MutableState is shared between this content and the SelectedMethodSetter it remembers,
 * so a click writes the new method and recomposes every item that reads it.
 */
package app.bank.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import checkout.orderoverview.faq.FaqSection
import payment.model.PaymentMethod
import payment.ui.PaymentMethodState
import app.ui.theme3.ThemeLocals

class PaymentMethodsListContent(
    private val items: List<PaymentMethodState>,
    private val selection: MutableState<PaymentMethod?>,
    private val onItemClick: (FaqSection) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke(
        index: Int
    ) {
        // index must lie within items; a larger or negative index throws
        // IndexOutOfBoundsException.
        when (val item = items[index]) {
            is PaymentMethodState.Available -> PaymentMethodItem(
                null,
                paymentMethodState = item,
                selectedMethod = selection.value,
                onPaymentMethodClick = remember(selection) { SelectedMethodSetter(target = selection) }
            )
            is PaymentMethodState.Unavailable -> FaqItem(null, faqItem = item, onFaqClicked = onItemClick)
        }

        Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.medium))
    }

}
