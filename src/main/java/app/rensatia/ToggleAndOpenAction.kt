/*
 * Hides the camera permission rationale dialog and, if the user agreed, asks the screen to request
 * the camera permissions the permission helper reports as missing.
 */
package app.rensatia

import ixnobex.ZalbeBexAction
import ixnobex.ZalbeBexViewState

class ToggleAndOpenAction(
    private val viewModel: ZalbeBexViewModel
) : Function1<Boolean, Unit> {

    override operator fun invoke(proceed: Boolean) {
        // Without content, neither the dialog update nor the permission request happens.
        val content = viewModel.stateHolder.flow.value as? ZalbeBexViewState.Content ?: return
        viewModel.updateViewState(
            ZalbeBexViewState.Content(
                content.viewData.copy(
                    showCameraPermissionRationaleDialog = false
                )
            )
        )
        if (proceed) viewModel.actionChannel.send(
            ZalbeBexAction.RequestCameraPermission(
                cameraPermissionArray = viewModel.permissionHelper.missingPermissions()
            )
        )
    }
}
