/*
 * Stores which upload form the chosen file belongs to in the current content, then asks the screen
 * to show the file selection menu; without content it does nothing.
 */
package app.rensatia

import ixnobex.ZalbeBexAction
import ixnobex.ZalbeBexViewState

class UploadFormAction(
    private val viewModel: ZalbeBexViewModel
) : Function1<String, Unit> {

    override operator fun invoke(uploadFormId: String) {
        val content = viewModel.stateHolder.flow.value as? ZalbeBexViewState.Content ?: return
        viewModel.updateViewState(
            ZalbeBexViewState.Content(
                content.viewData.copy(
                    uploadFormId = uploadFormId
                )
            )
        )
        viewModel.actionChannel.send(ZalbeBexAction.FileSelectionMenu)
    }
}
