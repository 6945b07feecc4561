/*
 * Turns a redeem request into two actions, in this order: a page-view tracking side effect, then a
 * navigation effect to the redeem screen.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

class RedeemStampsEmitter(private val viewModel: DorviRelOverviewViewModel) {

    suspend fun emit(collector: FlowCollector<MviAction<PurchaseOverviewState, PurchaseOverviewEffect, NavigationRequest>?>) {
        collector.emit(MviAction.SideEffect { viewModel.eventTracker.tracker.track(PageViewEvent("/koopzegels/redeem")) })

        // The QR screen is chosen when the QR-flow feature flag is on; otherwise the TOTP dialog
        // is used.
        val redeemScreen = if (viewModel.featureFlagEnabledUseCase(FeatureFlag.PURCHASE_STAMPS_QR_FLOW))
                    OverviewEffect.RedeemQRScreen
                else
                    OverviewEffect.RedeemTOTPDialog

        collector.emit(MviAction.ApplyUiEffect(PurchaseOverviewEffect.Navigate(redeemScreen)))
    }
}
