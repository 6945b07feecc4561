/*
 * Finishes loading the order overview from a deferred receipt and a deferred string map. Inside
 * the either block any failure skips the remaining steps, and wallet choices are built once.
 * Success stops performance tracking and may auto-trigger the selected wallet; failure marks the
 * load failed before handling the error.
 */
package orderoverview

import app.checkout.analytics.PreselectedPaymentMethodReceipt
import app.checkout.payment.CheckoutFailure
import app.checkout.payment.PerformanceAction
import app.checkout.payment.ReceiptModel
import app.checkout.payment.WalletChoices
import app.checkout.payment.WalletSelection
import app.checkout.payment.selectedPaymentOptionIndex
import app.checkout.payment.toPaymentMethod
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.coroutines.Deferred

private suspend fun OrderOverviewViewModel.loadData(checkoutResult: Deferred<Either<CheckoutFailure, ReceiptModel>>, stringsDeferred: Deferred<Map<String, String>>) {
    val result = either {
        // Every checkout failure becomes GenericError, so the specific cause is dropped before
        // bind exits.
        val receipt: ReceiptModel = checkoutResult.await().mapLeft {
            CheckoutFailure.GenericError
        }.bind()
        // Later loads reuse the existing wallet choices, so the discount receipt and preselection
        // event happen once per view model.
        if (!::walletChoices.isInitialized) {
            submitDiscountDelegate.receipt(receipt)
            val paymentConfiguration = receipt.paymentConfiguration
            walletChoices = WalletChoices(
                walletSelectionMapper.map(paymentConfiguration),
                checkoutTokenProvider.getToken(receiptId),
                receipt.selectedPaymentOptionIndex()
            )
            eventTracker.track(PreselectedPaymentMethodReceipt(walletChoices.toPaymentMethod(), paymentConfiguration.walletOptions))
        }
        // A failure here also skips handleReceiptData.
        val orderOverviewUiModel = receiptUseCase.getReceipt(receiptId, receipt, walletChoices).bind()
        handleReceiptData(orderOverviewUiModel, receipt, stringsDeferred.await())
    }
    when (result) {
        is Either.Right -> {
            actionTracker.stopTracking(PerformanceAction.LOAD_ORDER_OVERVIEW)
            // Auto-trigger the selected wallet only once per saved state
            if (!savedStateHandle.contains("auto-trigger-action")) {
                // The flag is set before the feature check, so a disabled feature still uses up
                // the one-time trigger.
                savedStateHandle["auto-trigger-action"] = true
                // Only a Wallet selection yields a method; other selections leave it null.
                val method = (walletChoices.selection as? WalletSelection.Wallet)?.method
                if (autoTriggerFeature.isEnabled() && method != null) {
                    triggerPayment(method)
                }
            }
        }
        is Either.Left -> {
            actionTracker.markFailed(PerformanceAction.LOAD_ORDER_OVERVIEW)
            actionTracker.stopTracking(PerformanceAction.LOAD_ORDER_OVERVIEW)
            handlePaymentError(result.value, null)
        }
    }
}
