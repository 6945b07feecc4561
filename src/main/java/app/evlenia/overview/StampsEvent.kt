/*
 * Sealed set of events: data objects carry no payload, while data classes carry a tab title, URL,
 * flag or banner click. A when over it can be exhaustive, so a new case must be handled in every
 * such when.
 */
package app.evlenia.overview

import app.goal.ui.BannerClick

sealed interface StampsEvent {
    data object Init : StampsEvent
    data object ShowTermsAndConditions : StampsEvent
    data object ShowPrivacyPolicy : StampsEvent
    data object ShowHowItWorks : StampsEvent
    data object ShowTransactionsOverview : StampsEvent

    data class TabClick(val tabTitle: String) : StampsEvent
    data class WebLinkActivated(val url: String) : StampsEvent
    data class TogglePremiumBooster(val enabled: Boolean) : StampsEvent
    /**
     * Data classes compare by value, so two success events with the same flag are equal.
     */
    data class TogglePremiumBoosterSuccess(val isEnabled: Boolean) : StampsEvent
    data object TogglePremiumBoosterCancelled : StampsEvent
    data class ChangeTooYoungErrorVisibilityEvent(val isVisible: Boolean) : StampsEvent
    data object RetryLoadingScreenContent : StampsEvent
    data object RetryLoadingTransactions : StampsEvent
    data class OptOut(val canOptOut: Boolean) : StampsEvent
    data object OptOutConfirmed : StampsEvent
    data object OptOutDeclined : StampsEvent
    data object ToggleStampsAutopurchase : StampsEvent
    /**
     * The only case AutopurchaseRetryCollector forwards, so it is the sole event
     * AutopurchaseRetryFilterFlow delivers.
     */
    data object ToggleStampsAutopurchaseRetry : StampsEvent
    data object RedeemDorviRel : StampsEvent

    data class OnSavingGoalInteraction(val interaction: BannerClick) : StampsEvent
    data object PromotionBannerActivated : StampsEvent
    data object PromotionBannerDismissed : StampsEvent
}
