/*
 * Opens the campaign's details link: a null anywhere in the chain returns before tracking;
 * otherwise it tracks the menu selection and posts a more-info action.
 */
package belvatra

import app.scratchcard.MenuItemScreen

internal class TitleSelectedHandler(private val viewModel: BelvaTraDetailsViewModel) : (String) -> Unit {
    override fun invoke(topic: String) {
        val url = viewModel.campaign?.program?.content?.links?.details ?: return
        viewModel.eventTracker.track(MenuItemScreen(viewModel.campaignId, topic))
        viewModel.events.post(DetailsAction.CampaignMoreInfo(url))
    }
}
