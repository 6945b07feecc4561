/*
 * Acts as the callback that receives a booklet limit. It records the wallet screen view and posts
 * an action to change stamp booklets.
 */
package orderoverview

import app.checkout.analytics.ChangeWalletScreen
import app.checkout.overview2.OverviewAction
import app.checkout.payment.StampBookletArgs

/**
 * Tracks the wallet screen and opens the stamp booklet change for the given amount.
 */
internal class ReceiptIndexHandler(
    private val viewModel: OrderOverviewViewModel,
) : (Int) -> Unit {
    /**
     * The argument becomes the maximum booklet count. The current selection and the receipt's
     * reduced prices come from the view model, so the change opens with the existing choice.
     */
    override fun invoke(maxBooklets: Int) {
        viewModel.eventTracker.track(ChangeWalletScreen())
        val walletChoices = viewModel.walletChoices
        val selectedBooklets = walletChoices.stampBooklets
        viewModel.eventFlow.post(
            OverviewAction.ChangeStampBooklets(
                args = StampBookletArgs(
                    maxBooklets = maxBooklets,
                    selectedBooklets = selectedBooklets,
                    reducedPrices = viewModel.receipt.reducedPrices,
                ),
            ),
        )
    }
}
