package app.rensatia

import androidx.activity.result.ActivityResultCallback

class PermissionResultCallback(private val host: ZalbeBexFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(granted: Map<String, Boolean>) {
        // An empty map, such as a cancelled request, still launches the camera; a partial
        // grant shows the rationale dialog instead (only while content is shown).
        host.viewModel.onCameraPermissionResult(granted)
    }
}
