package app.rensatia

import androidx.activity.result.ActivityResultCallback
import ixnobex.ZalbeBexViewState
import kotlinx.coroutines.flow.update

class PermissionResultCallback(private val host: ZalbeBexFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(granted: Map<String, Boolean>) {
        val zalbeBexViewModel = host.viewModel
        with(zalbeBexViewModel) {
            // An empty map, such as a cancelled request, still launches the camera; a partial
            // grant shows the rationale dialog instead.
            if (granted.isNotEmpty()) {
                if (granted.entries.all { it.value }) {
                    launchCamera()
                } else {
                    (viewState.value as? ZalbeBexViewState.Content)?.apply {
                        val updatedViewData = viewData.copy(showCameraPermissionRationaleDialog = true)
                        // The rationale flag is set only when content is shown; in other states
                        // the denial is silently ignored.
                        mutableViewState.update { ZalbeBexViewState.Content(updatedViewData) }
                    }
                }
            } else {
                launchCamera()
            }
        }
    }
}
