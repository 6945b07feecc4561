/*
 * Builds the cancellable premium-activation banner only when the use case approves the
 * digital-savings dismiss key, and otherwise returns null. A click on the banner tracks an
 * activate event and then calls onCampaignSelected with the campaign name. Closing it tracks a
 * dismiss event and then calls onDismiss, so tracking always happens before the caller's callback.
 */
package velsario.premiumbanner

import app.tracking6.EventTracker
import analytics.events.ActivatePremiumBannerEvent
import analytics.events.DismissPremiumBannerEvent
import app.banner2.PremiumBannerType
import app.banner2.PremiumBannerViewData
import app.premium.domain.ShouldShowPremiumPromotionBannerUseCase
import app.promotion.PromotionDismissKey

internal class DefaultVelsaRioPremiumBannerDelegate(
    private val shouldShowPremiumBenefitsBannerUseCase: ShouldShowPremiumPromotionBannerUseCase,
    private val eventTracker: EventTracker
) : VelsaRioPremiumBannerDelegate {
    override suspend fun createPremiumBannerIfNecessary(
        campaignName: String,
        onCampaignSelected: (campaignName: String) -> Unit,
        onDismiss: () -> Unit,
    ): PremiumBannerViewData? =
        if (shouldShowPremiumBenefitsBannerUseCase(PromotionDismissKey.DIGITAL_SAVINGS)) {
            // Both listeners capture campaignName, so the events and callbacks use the name passed
            // to this call.
            PremiumBannerViewData(
                // string resource id
                title = 2131954662,
                type = PremiumBannerType.ACTIVATE_PREMIUM,
                isCancellable = true,
                bannerClickListener = {
                    eventTracker.track(ActivatePremiumBannerEvent(campaignName))
                    onCampaignSelected(campaignName)
                },
                closeBannerClickListener = {
                    eventTracker.track(DismissPremiumBannerEvent(campaignName))
                    onDismiss()
                },
            )
        } else {
            // showPremiumBanner hides its content when given null, as returned here.
            null
        }
}
