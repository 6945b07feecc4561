/*
 * When the campaign has a terms-and-conditions link, tracks a menu-item screen with the chosen
 * title and posts an action to open that URL; if any step is null, nothing happens.
 */
package belvatra

import app.scratchcard.MenuItemScreen

internal class SecondaryTitleSelectedHandler(private val viewModel: BelvaTraDetailsViewModel) : (String) -> Unit {
    override fun invoke(s: String) {
        viewModel.campaign?.program?.content?.links?.termsAndConditions?.let { url ->
            viewModel.eventTracker.track(MenuItemScreen(
                viewModel.campaignId, s
            ))
            viewModel.events.post(
                DetailsAction.TermsAndConditions(url = url)
            )
        }
    }
}
