/*
 * Either shows the premium banner, with a flag for twice-faster saving, or hides it.
 */
package app.stamps.model

sealed class PremiumBannerAction {
    data class ShowPremiumBanner(val isSavingTwiceFaster: Boolean): PremiumBannerAction()
    data object HidePremiumBanner: PremiumBannerAction()
}
