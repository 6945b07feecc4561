/*
 * Reloads wallet options and, when they load while the screen shows the order overview, rewrites
 * that overview's wallet section and submit data from them. A failed load is only logged. The
 * receipt, previous wallet choices and CMS bundle are read once from the view model, then a
 * compare-and-set loop rebuilds the new overview from the latest state on each pass until the
 * write lands.
 */
package orderoverview

import arrow.core.Either
import logging.Logger
import payment.hasPrimaryPaymentType
import app.checkout.overview2.ContentState

class OnWalletChangedContinuation(
    private val viewModel: OrderOverviewViewModel,
) {

    suspend fun invoke() {
        val walletOptionsResult = viewModel.checkoutPaymentUseCase.loadPaymentAndStamps()
        if (walletOptionsResult is Either.Right) {
            val walletOptions = walletOptionsResult.value
            val mappers = viewModel.walletMapper
            val receipt = viewModel.receipt
            // These values are read once outside the loop. Every retry reuses the same receipt,
            // choices and CMS bundle, and only the state itself is re-read on each pass.
            val prevWalletChoices = viewModel.walletChoices
            val stateFlow = viewModel.stateFlow
            val cmsResourceBundle = viewModel.cmsResourceBundleUseCase.getCmsResourceBundle()
            val contentState = stateFlow.value.contentState
            val contentStateOverview =
                if (contentState is ContentState.ContentStateOverview) contentState else null
            // This pre-check drops the wallet result entirely when the screen is not on the
            // overview.
            if (contentStateOverview != null) {
                // Retry until the state update is applied atomically.
                var didSwapState: Boolean
                do {
                    val currentState = stateFlow.value
                    val currentOverview =
                        currentState.contentState as? ContentState.ContentStateOverview ?: break
                    val submitViewData = currentOverview.submitViewData.copy(
                        paymentNotes = mappers.paymentNotesMapper.map(
                            receipt,
                            walletOptions,
                            prevWalletChoices.selectedPayment,
                        ),
                    )
                    // With a primary payment type, the payment mapper also uses the wallet options
                    // and CMS bundle. Otherwise the plain mapper builds from the receipt and
                    // choices alone. Both start from the copy that carries fresh payment notes.
                    val updatedSubmitViewData = if (walletOptions.hasPrimaryPaymentType()) {
                        mappers.paymentSubmitViewDataMapper.map(
                            receipt,
                            submitViewData,
                            prevWalletChoices,
                            walletOptions,
                            cmsResourceBundle,
                        )
                    } else {
                        mappers.submitViewDataMapper.map(receipt, prevWalletChoices, submitViewData)
                    }
                    // The swap succeeds only if the state still equals the value read at the top
                    // of this pass; otherwise the loop rebuilds and tries again. The copy starts
                    // from the overview read in this pass.
                    didSwapState = stateFlow.compareAndSet(
                        expect = currentState,
                        update = currentState.copy(
                            contentState = currentOverview.copy(
                                wallet = mappers.walletStateMapper.map(
                                    walletOptions,
                                    prevWalletChoices,
                                    cmsResourceBundle,
                                ),
                                submitViewData = updatedSubmitViewData,
                            )
                        )
                    )
                } while (!didSwapState)
            }
        }
        // A failed load only logs, and the current state is left as it was.
        if (walletOptionsResult is Either.Left) {
            Logger.d("Failed to update wallet UI, missing WalletOptions")
        }
    }
}
