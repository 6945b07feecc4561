/*
 * Tracks a page view for the chosen campaign tab by building a URL from the campaign id and
 * sending it as a NavigationRequest to analytics; it changes no UI state.
 */
package velsario

import velsario.campaign.CampaignState
import velsario.campaign.CampaignTab
import app.navigation.NavigationRequest
import app.util.url.buildUrl

internal class TabNavigationHandler(private val viewModel: VelsaRioCampaignDetailsViewModel) :
    (CampaignTab) -> Unit {

    override fun invoke(tab: CampaignTab) {
        val value = viewModel.uiState.value
        // Does nothing unless the UI state is CampaignInfo.
        val viewInfo = (value as? CampaignState.CampaignInfo)?.viewData ?: return

        val isSavingsTab = tab == CampaignTab.SavingTab
        if (isSavingsTab) {
            val builtUrl = viewInfo.campaignId.buildUrl("/digital-savings/", "/overview-sparen")
            viewModel.analyticsManager.track(NavigationRequest(builtUrl))
        } else {
            val builtUrl = viewInfo.campaignId.buildUrl("/digital-savings/", "/overview-over-campagne")
            viewModel.analyticsManager.track(NavigationRequest(builtUrl))
        }
    }
}
