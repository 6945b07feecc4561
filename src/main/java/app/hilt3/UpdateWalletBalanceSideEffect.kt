/*
 * Exposes the view model's wallet balance refresh as a callable side effect that ignores the view
 * data passed in.
 */
package app.hilt3

import app.wallet.viewdata.WalletLandingViewData

class UpdateWalletBalanceSideEffect(
    private val viewModel: WalletLandingViewModel
) {

    suspend operator fun invoke(
        @Suppress("UNUSED_PARAMETER") viewData: WalletLandingViewData
    ) {
        viewModel.updateWalletBalance()
    }

}
