/*
 * Lists the events that change the purchase overview state: a full data load, a blocking error,
 * loading and refresh signals, and separate updates for autopurchase, the premium booster, the
 * too-young error and the promotion banner.
 */
package app.evlenia.overview

import app.ui.state.BannerState
import app.ui.state.CelebrationState
import app.ui.state.TransactionsState
import app.stamps.model.PremiumBannerAction
import app.stamps.model.DorviRelBalanceModel
import error.state.ErrorState

sealed interface PurchaseOverviewEvent {
    /**
     * Carries everything the screen shows after a load in one event, including the booster banner
     * action and the promotion banner state.
     */
    data class DataLoaded(
        val balanceModel: DorviRelBalanceModel,
        val goal: CelebrationState,
        val transactions: TransactionsState,
        val isAutopurchaseEnabled: Boolean,
        val savingsBoosterBannerState: PremiumBannerAction,
        val premiumPromotionBannerViewData: BannerState
    ) : PurchaseOverviewEvent

    data class BlockingError(val type: ErrorState) : PurchaseOverviewEvent
    data class ChangeTooYoungErrorVisibility(val isVisible: Boolean) : PurchaseOverviewEvent
    data object LoadingStarted : PurchaseOverviewEvent
    data object Invalidate : PurchaseOverviewEvent
    data object ShowCurrentData : PurchaseOverviewEvent
    data class PremiumBoosterChanged(val isEnabled: Boolean) : PurchaseOverviewEvent

    data class AutopurchaseStateChanged(
        val isEnabled: Boolean,
    ) : PurchaseOverviewEvent

    /**
     * Replaces only the promotion banner. The dismiss handler sends it with BannerState.NoBanner
     * to hide the banner.
     */
    data class PremiumPromoBannerDataUpdated(
        val bannerViewData: BannerState
    ) : PurchaseOverviewEvent
}
