/*
 * Models the NPL card dialog as one of six states, each carrying the same dialog data, so the
 * screen can switch on the state type while reading viewData from any of them.
 */
package app.compose.screens2

import giftcard.npl.NplCardViewModel
import app.compose.actions.NplCardMenuItem as DialogOption
import viewdata.NplCardDialogState

sealed class ViewState(
    open val viewData: NplCardDialogState,
) {

    /**
     * As data classes, two states of the same type with equal viewData compare equal.
     */
    data class Loading(override val viewData: NplCardDialogState) : ViewState(viewData)

    data class ShowError(override val viewData: NplCardDialogState) : ViewState(viewData)

    data class ShowData(override val viewData: NplCardDialogState) : ViewState(viewData)

    /**
     * Menu items default to the shared dialog actions, which the overflow sheet lists.
     */
    data class ShowOverflowMenuActions(
        override val viewData: NplCardDialogState,
        val menuItems: List<DialogOption> = NplCardViewModel.dialogActions
    ) :
        ViewState(viewData)

    data class ShowDeleteConfirmation(override val viewData: NplCardDialogState) : ViewState(viewData)

    data class ShowDeleteNotPossible(override val viewData: NplCardDialogState) : ViewState(viewData)
}
