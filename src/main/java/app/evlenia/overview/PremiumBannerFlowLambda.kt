/*
 * Responds to an activated promotion banner with two actions in order: a side effect that runs the
 * view model's premium booster handler, then navigation to the premium promotion dialog.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

class PremiumBannerFlowLambda(
    private val viewModel: DorviRelOverviewMviViewModel
) {
    suspend fun FlowCollector<MviAction>.invoke(event: StampsEvent.PromotionBannerActivated) {
        emit(
            MviAction.RenderSideEffect {
                viewModel.handlePremiumBoosterCallToAction()
            }
        )

        emit(
            MviAction.ApplyUiEffect(PurchaseOverviewEffect.Navigate(OverviewEffect.PremiumPromotionDialog()))
        )
    }
}
