/*
 * Builds the items of a payment method picker into a lazy list: the object is itself a function of
 * LazyListScope, so a LazyColumn can take it as its content. Selection lives in the two
 * MutableState holders the caller passes in. Rows write those holders on click, and the radio
 * buttons, the card list and the confirm label read them back. Items are declared in a fixed
 * order: the optional message, one row per method, the connected cards only while the debit card
 * method is chosen, then the confirm button, which hands the chosen method and card id to the
 * callback.
 */
package app.bank.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.design.utils.resources
import app.ui.components.PrimaryButton
import app.ui.theme3.LocalSpacing
import checkout.orderoverview.faq.FaqSection
import com.eldevex.albertheijn.R
import payment.model.PaymentMethod
import payment.ui.BankListState
import payment.ui.PaymentMethodState

/**
 * The payment methods sheet's list, PaymentMethodsContent's LazyColumn content. It lists the sheet's message, the methods on offer to choose one of ([selectedMethod]), those
 * that cannot be used with their reason, the member's connected cards while the debit card is chosen
 * ([selectedCardId]), and the confirm button, which confirms the method and the card.
 */
class PaymentListContent(
    val viewData: BankListState.PaymentMethodsMethodState,
    val selectedMethod: MutableState<PaymentMethod>,
    val onFaqClicked: (FaqSection) -> Unit,
    val selectedCardId: MutableState<String?>,
    val onPaymentMethodConfirmed: (PaymentMethod, String) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Each call declares the whole list again from viewData and the current state values, so what
     * it shows follows those values at the time of the call.
     */
    override fun invoke(lazyScope: LazyListScope) {
        with(lazyScope) {
            // The message item is added only when viewData carries a message.
            viewData.message?.let { message ->
                item(key = "message") {
                    Text(message.resolve(resources()), Modifier.padding(vertical = LocalSpacing.current.m))
                }
            }
            // Method rows have no key, so they are tracked by position; available methods can be
            // selected, while unavailable ones only lead to the FAQ.
            items(viewData.paymentMethods) { method ->
                when (method) {
                    is PaymentMethodState.Available -> Row(
                        Modifier.fillMaxWidth().clickable { selectedMethod.value = method.paymentMethod },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Tapping the row or the radio button sets the same state, and the button
                        // shows as selected when that state equals this row's method.
                        RadioButton(
                            selected = selectedMethod.value == method.paymentMethod,
                            onClick = { selectedMethod.value = method.paymentMethod },
                        )
                        Column(Modifier.weight(1f)) {
                            Text(method.title.resolve(resources()))
                            Text(method.description.resolve(resources()))
                        }
                    }
                    // An unavailable method says why; its help opens the payment FAQ.
                    is PaymentMethodState.Unavailable -> Column(
                        Modifier.fillMaxWidth().clickable { onFaqClicked(viewData.faqInitialSection) }
                            .padding(vertical = LocalSpacing.current.s),
                    ) {
                        Text(method.title.resolve(resources()))
                        Text(method.label.resolve(resources()))
                    }
                }
            }
            // Cards are offered only for the DCT method and only when at least one card is
            // connected. For example, with DCT chosen but no cards, no card rows appear and the
            // confirm label stays the plain one.
            val showCards = selectedMethod.value == PaymentMethod.DCT && viewData.connectedCards.isNotEmpty()
            if (showCards) {
                // Card rows are keyed by card id, so those ids must be distinct, as lazy list keys
                // must be.
                items(viewData.connectedCards, key = { it.connectedCard.id }) { card ->
                    val id = card.connectedCard.id
                    Row(
                        Modifier.fillMaxWidth().clickable { selectedCardId.value = id },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = selectedCardId.value == id, onClick = { selectedCardId.value = id })
                        // A card without a hint shows an empty text.
                        Text(card.connectedCard.cardHint.orEmpty())
                    }
                }
            }
            // Confirm sends the currently selected method and the selected card id, with a null id
            // sent as an empty string.
            item(key = "confirm") {
                PrimaryButton(
                    onClick = { onPaymentMethodConfirmed(selectedMethod.value, selectedCardId.value.orEmpty()) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = LocalSpacing.current.m),
                ) {
                    // The label uses the second string while card rows are shown, and the first
                    // one otherwise.
                    Text(stringResource(if (showCards) R.string.payment_list_content_text_2 else R.string.payment_list_content_text))
                }
            }
        }
    }
}

/** The payment methods sheet's top bar parts (the decompiled composable singletons): its title and its FAQ button's icon. */
internal object PaymentMethodsComposables {

    /**
     * These are held as lambda values, so the same instances can be passed as composable slot
     * contents.
     */
    val title: @Composable () -> Unit = {
        Text(stringResource(R.string.choose_payment_method))
    }

    val faqIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_help), contentDescription = stringResource(R.string.common_faq))
    }
}
