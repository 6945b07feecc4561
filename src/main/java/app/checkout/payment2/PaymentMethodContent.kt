/*
 * Connects the payment-method screen to the fragment's view model: it passes the current
 * BankListState as view data and routes each user callback to a view-model method, with retry
 * reloading the data.
 */
package app.checkout.payment2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.bank.ui.PaymentMethodsScreen
import payment.ui.BankListState

@Composable
fun PaymentMethodContent(
    viewState: State<BankListState>,
    paymentMethodFragment: PaymentMethodFragment
) {
    PaymentMethodsScreen(
        viewData = viewState.value,
        onBackPressed = paymentMethodFragment.viewModel::onBackPressed,
        onPaymentMethodConfirmed = paymentMethodFragment.viewModel::onPaymentMethodConfirmed,
        onBankClicked = paymentMethodFragment.viewModel::onBankClicked,
        onFaqClicked = paymentMethodFragment.viewModel::onFaqClicked,
        onRetryClicked = paymentMethodFragment.viewModel::loadData
    )
}
