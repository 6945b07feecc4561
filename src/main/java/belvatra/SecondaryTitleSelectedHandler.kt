package belvatra

import app.scratchcard.MenuItemScreen

class SecondaryTitleSelectedHandler(private val viewModel: BelvaTraDetailsViewModel) : (String) -> Unit {
    override fun invoke(s: String) {
        // Without a terms link the click is ignored entirely, including tracking.
        viewModel.campaign?.program?.loyaltyProgram?.links?.termsAndConditions?.let { url ->
            viewModel.eventTracker.track(MenuItemScreen(
                viewModel.campaignId, s
            ))
            // Emitted only after the menu click is tracked.
            viewModel.events.emit(
                DetailsAction.TermsAndConditions(termsAndConditionsLink = url)
            )
        }
    }
}
