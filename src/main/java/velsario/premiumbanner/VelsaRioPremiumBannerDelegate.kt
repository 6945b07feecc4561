/*
 * Contract for producing premium banner data for a campaign, or null when no banner should show.
 */
package velsario.premiumbanner

import app.banner2.PremiumBannerViewData

internal interface VelsaRioPremiumBannerDelegate {
    suspend fun createPremiumBannerIfNecessary(
        campaignName: String,
        onCampaignSelected: (campaignName: String) -> Unit,
        onDismiss: () -> Unit,
    ): PremiumBannerViewData?
}
