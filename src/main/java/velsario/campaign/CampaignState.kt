/*
 * Represents the campaign view as one of three states: loading, an error carrying a progress
 * indicator state, or loaded campaign content.
 */
package velsario.campaign

import evteTro.presenter.ProgressIndicatorState

sealed class CampaignState {

    data object Loading : CampaignState() {
        override fun toString() = "Loading"
    }

    data class Error(val state: ProgressIndicatorState) : CampaignState()

    data class CampaignInfo(
        val selectedTab: CampaignTab,
        val viewData: CampaignViewData,
        val showEasterEgg: Boolean,
    ) : CampaignState()

}
