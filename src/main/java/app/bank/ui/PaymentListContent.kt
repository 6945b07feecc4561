/*
 * Builds the payment screen's lazy list as a function object that can be passed wherever a
 * LazyListScope content lambda is expected. It emits items in a fixed order: an optional message,
 * the available method cards, a connected-card section, and then the confirm button. The
 * connected-card section and the button label depend on selectedMethod.value at the time invoke
 * runs, while the confirm action reads both mutable states again when it is tapped.
 */
package app.bank.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import payment.model.PaymentMethod
import payment.ui.PaymentMethodState
import payment.ui.PaymentMethodsState
import app.label.text.ResourceString

class PaymentListContent(
    val viewState: PaymentMethodsState,
    val selectedMethod: MutableState<PaymentMethod>,
    val onPaymentMethodClicked: (PaymentMethod) -> Unit,
    val expandedState: MutableState<Boolean>,
    val onConfirm: (PaymentMethod, Boolean) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyScope: LazyListScope) {
        with(lazyScope) {
            viewState.message?.let { message ->
                item(key = "message") {
                    MessageText(message = message)
                }
            }

            // Keys come from each state's hashCode. Unavailable entries still take a slot in the
            // list but draw nothing here.
            items(
                items = viewState.paymentMethods,
                key = { it.hashCode() },
            ) { paymentData ->
                if (paymentData is PaymentMethodState.Available) {
                    PaymentMethodItem(
                        viewData = paymentData,
                        selectedPaymentMethod = selectedMethod.value,
                        onPaymentMethodClicked = onPaymentMethodClicked,
                    )
                }
            }

            // The card section appears only when DCT is selected and at least one connected card
            // exists. With an empty card list, no divider, header or footer is shown either.
            if (
                selectedMethod.value == PaymentMethod.DCT &&
                viewState.connectedCards.isNotEmpty()
            ) {
                item(key = "connectedCardsDivider") {
                    ConnectedCardsDivider()
                }
                item(key = "connectedCardsHeader") {
                    ConnectedCardsHeader()
                }

                // Every card item gets the same expandedState, so one flag is shared by all of
                // them instead of each card having its own.
                items(
                    items = viewState.connectedCards,
                    key = { it.connectedCard.id },
                ) { connectedCardData ->
                    ConnectedCardItem(
                        viewState = connectedCardData,
                        expandedState = expandedState,
                    )
                }

                item(key = "connectedCardsFooter") {
                    ConnectedCardsFooter()
                }
            }

            // The same condition picks one of two string resources, so the button label matches
            // whether the card section is visible.
            val text = if (
                selectedMethod.value == PaymentMethod.DCT &&
                viewState.connectedCards.isNotEmpty()
            ) {
                ResourceString(2131952305, null)
            } else {
                ResourceString(2131952276, null)
            }
            // The lambda reads both states when the button is tapped rather than when the list is
            // built, so the latest selection and expanded flag are passed to onConfirm.
            val onConfirmClicked = { onConfirm(selectedMethod.value, expandedState.value) }

            item() {
                ConfirmButton(text, onConfirmClicked)
            }
        }
    }
}
