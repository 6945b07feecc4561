/*
 * Stores the chosen tab in the view state by copying the current CampaignInfo; any other state
 * type makes the cast throw.
 */
package velsario

import velsario.campaign.CampaignState
import velsario.campaign.CampaignTab
import kotlinx.coroutines.flow.update

internal class TabSelectionHandler(private val viewModel: VelsaRioCampaignDetailsViewModel) :
    (CampaignTab) -> Unit {
    override fun invoke(tab: CampaignTab) {
        viewModel.viewState.update {
            (it as CampaignState.CampaignInfo).copy(
                selectedTab = tab
            )
        }
    }
}
