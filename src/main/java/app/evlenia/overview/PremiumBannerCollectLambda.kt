/*
 * Handles a dismissed promotion banner. It emits a side effect that saves the dismissal through
 * the view model, and it also records the dismissal under the purchase-stamps key.
 */
package app.evlenia.overview

import app.promotion.PromotionDismissKey
import app.ui.state.BannerState
import kotlinx.coroutines.flow.FlowCollector

class PremiumBannerCollectLambda(
    private val viewModel: DorviRelOverviewMviViewModel
) {
    suspend fun FlowCollector<MviAction>.invoke(event: StampsEvent.PromotionBannerDismissed) {
        emit(MviAction.RenderSideEffect { viewModel.savePromotionBannerDismissForever() })
        viewModel.savePremiumPromotionBannerDismissedUseCase.invoke(PromotionDismissKey.PURCHASE_STAMPS)

        // This goes last so that the banner is cleared only after the dismissal has been recorded.
        emit(MviAction.UpdateState(PurchaseOverviewEvent.PremiumPromoBannerDataUpdated(BannerState.NoBanner)))
    }
}
