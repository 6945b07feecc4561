/*
 * Handles a call-to-action tap. It first shows a loading state. With no link, it only applies the
 * campaign's link model. Otherwise it posts a deep-link event or a web-link event, then applies
 * that same model.
 */
package velsario

import app.loyalty.CampaignDetails
import app.loyalty.LoyaltyProgramCtaContentModel
import app.loyalty.LoyaltyProgramCtaContentModel.LinkType
import app.ui.components.CampaignInfo
import velsario.campaign.toLinkModel

internal suspend fun onActionButtonClick(
    viewModel: VelsaRioCampaignDetailsViewModel,
    action: LoyaltyProgramCtaContentModel,
    campaignType: CampaignDetails,
) {
    viewModel.updateDetailsState(CampaignInfo.Loading())
    val link = action.link
    if (link == null) {
        // When toLinkModel returns null, the Loading state stays as it is.
        campaignType.toLinkModel()?.let { viewModel.updateDetailsState(it) }
    } else {
        when (action.linkType) {
            LinkType.Deeplink -> {
                viewModel.mutableEvents.postValue(LoyaltyAction.OpenDeepLink(link = link))
            }

            LinkType.Weblink -> {
                // Web links go through federatedUrlUseCase before they are posted.
                val url = viewModel.federatedUrlUseCase(link)
                viewModel.mutableEvents.postValue(LoyaltyAction.OpenWebLink(link = url))
            }
        }
        campaignType.toLinkModel()?.let { viewModel.updateDetailsState(it) }
    }
}
