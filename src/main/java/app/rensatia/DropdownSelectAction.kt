/*
 * Stores the selected dropdown id in the current content view data with Active status, then asks
 * the screen to show the dropdown selection menu.
 */
package app.rensatia

import ixnobex.ZalbeBexAction
import ixnobex.ZalbeBexStatus
import ixnobex.ZalbeBexViewState

class DropdownSelectAction(
    private val viewModel: ZalbeBexViewModel
) : Function1<String, Unit> {

    override operator fun invoke(dropdownId: String) {
        // Does nothing unless the screen currently shows content.
        val content = viewModel.stateHolder.flow.value as? ZalbeBexViewState.Content ?: return
        viewModel.updateViewData(
            zalbeBexViewData = content.viewData.copy(dropdownId = dropdownId),
            status = ZalbeBexStatus.Active
        )
        viewModel.actionChannel.send(ZalbeBexAction.DropDownSelectionMenu)
    }
}
