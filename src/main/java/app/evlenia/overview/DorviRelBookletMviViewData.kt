/*
 * Holds the balance, stamps, goal, transactions and two banner states plus several flags in one
 * immutable data class, so a screen update replaces the whole snapshot, typically through copy.
 */
package app.evlenia.overview

import app.stamps4.StampsState
import app.stamps.model.PremiumBannerAction
import app.ui.state.BannerState
import app.ui.state.CelebrationState
import app.ui.state.TransactionsState

data class DorviRelBookletMviViewData(
    val balance: BalanceViewData,
    val bookletViewData: StampsState,
    val goal: CelebrationState,
    val transactionsState: TransactionsState,
    val savingsBoosterBannerState: PremiumBannerAction,
    val premiumPromotionBannerViewData: BannerState,
    val isAutopurchaseEnabled: Boolean,
    val redeemButtonIsVisible: Boolean,
    val canOptOut: Boolean,
    val invalidateCounter: Int,
    val isTooYoungAlertVisible: Boolean,
)
