/*
 * Routes a chosen overflow menu item. Details logs analytics, closes the menu and asks the
 * fragment through a CardInfo event to open the info page. Delete logs analytics and moves to the
 * delete confirmation state, whose answer OnDeleteDialogActionRef handles.
 */
package giftcard.npl

import cards.events.NplCardAnalyticsAction
import app.compose.screens2.ViewState
import kotlinx.coroutines.flow.update
import app.compose.actions.NplCardMenuItem as NplCardMenuItemViewData

class OnOverflowMenuItemActionRef(private val viewModel: NplCardViewModel) : (NplCardMenuItemViewData.Type) -> Unit {
    override fun invoke(type: NplCardMenuItemViewData.Type) {
        when (type) {
            NplCardMenuItemViewData.Type.MENU_ITEM_DETAILS -> {
                viewModel.eventTracker.track(NplCardAnalyticsAction.MoreInfo)
                viewModel.mutableState.update { viewState ->
                    ViewState.ShowData(viewState.viewData)
                }
                // Sent after the state reset so the menu is already closed when the info page
                // opens.
                viewModel.events.post(CardAction.CardInfo)
            }

            // Nothing is deleted here; deletion waits for the dialog's positive answer.
            NplCardMenuItemViewData.Type.MENU_ITEM_DELETE -> {
                viewModel.eventTracker.track(NplCardAnalyticsAction.DeleteCard)
                viewModel.mutableState.update { viewState ->
                    ViewState.ShowDeleteConfirmation(viewState.viewData)
                }
            }
        }
    }
}
