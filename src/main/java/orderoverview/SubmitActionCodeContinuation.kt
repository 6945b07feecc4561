/*
 * Applies an action code by reloading the wallet, submitting the code as a discount, storing the
 * new receipt and rebuilding the view data. Any failure along the way goes to the view model's
 * payment-error handler.
 */
package orderoverview

import arrow.core.Either
import arrow.core.raise.either
import logging.Logger
import app.checkout.payment.CheckoutFailure

class SubmitActionCodeContinuation(
    private val viewModel: OrderOverviewViewModel,
    private val actionCode: String,
) {

    suspend fun invoke() {
        // Each bind leaves the block at the first Left. A wallet failure skips the discount
        // submit, and a submit failure, which is logged first, skips everything after it.
        val result = either<CheckoutFailure, Unit> {
            val wallet = viewModel.checkoutPaymentUseCase.loadPaymentAndStamps()
                .mapLeft { CheckoutFailure.WalletOptionsFailure }
                .bind()
            val receipt = viewModel.submitDiscountDelegate.submitDiscount(
                actionCode = actionCode,
                walletChoices = viewModel.walletChoices,
                wallet = wallet,
                stateFlow = viewModel.stateFlow,
            ).onLeft { Logger.e("Error while submitting action code") }.bind()
            viewModel.receipt = receipt
            viewModel.applyReceiptLimit(receipt)
            viewModel.trackOrderConfirmation()
            viewModel.createViewData(
                receipt = receipt,
                wallet = wallet,
                walletChoices = viewModel.walletChoices,
                cmsResourceBundle = viewModel.cmsResourceBundleUseCase.getCmsResourceBundle(),
            )
        }
        if (result is Either.Left) {
            viewModel.handlePaymentError(result.value, null)
        }
    }
}
