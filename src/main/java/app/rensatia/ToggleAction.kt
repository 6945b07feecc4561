/*
 * Hides the camera permission denied dialog in the current content and, when the user chose to,
 * asks the screen to open the app settings.
 */
package app.rensatia

import ixnobex.ZalbeBexAction
import ixnobex.ZalbeBexViewState

class ToggleAction(
    private val viewModel: ZalbeBexViewModel
) : Function1<Boolean, Unit> {

    override operator fun invoke(openSettings: Boolean) {
        // Without content, even the settings request is skipped.
        val content = viewModel.stateHolder.flow.value as? ZalbeBexViewState.Content ?: return
        viewModel.updateViewState(
            ZalbeBexViewState.Content(
                content.viewData.copy(
                    showCameraPermissionDeniedDialog = false
                )
            )
        )
        if (openSettings) viewModel.actionChannel.send(ZalbeBexAction.OpenAppSettings)
    }
}
