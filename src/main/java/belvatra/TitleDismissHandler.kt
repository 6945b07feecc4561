/*
 * Tracks the menu-item screen, then the opt-out menu click, then posts the action that shows the
 * opt-out dialog, with no condition checked first.
 */
package belvatra

import app.scratchcard.MenuItemScreen
import app.scratchcard.ScratchingOptOutMenuItemClick

internal class TitleDismissHandler(private val viewModel: BelvaTraDetailsViewModel) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.eventTracker.track(
            MenuItemScreen(viewModel.campaignId, title)
        )
        viewModel.eventTracker.track(ScratchingOptOutMenuItemClick)
        viewModel.events.post(DetailsAction.OptOutDialog)
    }
}
