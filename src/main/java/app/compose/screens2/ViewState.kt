package app.compose.screens2

import giftcard.npl.NplCardViewModel
import viewdata.DialogOption
import viewdata.NplCardDialogState

/**
 * Every state carries the dialog data, so switching state never loses what is shown.
 */
sealed class ViewState(
    open val viewData: NplCardDialogState,
) {

    data class Loading(override val viewData: NplCardDialogState) : ViewState(viewData)

    data class ShowError(override val viewData: NplCardDialogState) : ViewState(viewData)

    data class ShowData(override val viewData: NplCardDialogState) : ViewState(viewData)

    /**
     * Menu items default to the shared dialog actions; being private, they are kept but only
     * reachable through data-class equality and copy.
     */
    data class ShowOverflowMenuActions(
        override val viewData: NplCardDialogState,
        private val menuItems: List<DialogOption> = NplCardViewModel.dialogActions
    ) :
        ViewState(viewData)

    data class ShowDeleteConfirmation(override val viewData: NplCardDialogState) : ViewState(viewData)

    data class ShowDeleteNotPossible(override val viewData: NplCardDialogState) : ViewState(viewData)
}
