/*
 * Chooses the payment-method screen for the current BankListState and animates between screens
 * with AnimatedContent. Each branch receives only the callbacks it needs: the bank screens get
 * onBankClicked, the method list gets onPaymentMethodConfirmed, and only the error view gets
 * onRetryClicked.
 */
package app.bank.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import payment.model.PaymentMethod as CheckoutPaymentMethod
import app.ui.components.ProgressIndicator
import app.ui.components.showDateMessage
import checkout.orderoverview.faq.FaqSection
import evteTro.presenter.ProgressIndicatorState
import payment.model.PaymentMethod
import payment.ui.BankListState

@Composable
fun PaymentMethodsScreen(
    viewData: BankListState,
    onBackPressed: () -> Unit,
    onPaymentMethodConfirmed: (PaymentMethod?, String) -> Unit,
    onBankClicked: (CheckoutPaymentMethod, Int) -> Unit,
    onFaqClicked: (FaqSection) -> Unit,
    onRetryClicked: () -> Unit
) {
    // The branches use the lambda's state rather than viewData, so content leaving the screen
    // keeps rendering the state it was built for while the animation runs. A new viewData that
    // equals the old one starts no transition.
    AnimatedContent(
        targetState = viewData,
        // The decompiled transition (ListMappingFunction, a merged lambda) stands nowhere: AnimatedContent's own.
        label = "PaymentMethodsContent"
    ) { state ->
        when (state) {
            // Loading fills the whole size with showDateMessage, and errors fill it with an ERROR
            // progress indicator that calls onRetryClicked.
            BankListState.Loading -> showDateMessage(Modifier.fillMaxSize())
            is BankListState.PaymentMethodsMethodState -> PaymentMethodsContent(
                viewData = state,
                onBackPressed = onBackPressed,
                onFaqClicked = onFaqClicked,
                onPaymentMethodConfirmed = onPaymentMethodConfirmed
            )
            is BankListState.DctBanks -> BankScreen(
                viewData = state,
                onBackPressed = onBackPressed,
                onFaqClicked = onFaqClicked,
                onBankClicked = onBankClicked
            )
            is BankListState.IDealBanks -> BankContent(
                viewData = state,
                onBackPressed = onBackPressed,
                onBankClicked = onBankClicked
            )
            is BankListState.Error -> ProgressIndicator(
                Modifier.fillMaxSize(),
                ProgressIndicatorState.ERROR,
                onRetryClicked
            )
        }
    }
}
