/*
 * Forwards screenshot-component state to the fragment while it is at least CREATED.
 * repeatOnLifecycle cancels collection when the lifecycle drops below that state and restarts it
 * on return. Each flag in an event is checked on its own, so one event can launch storage, request
 * the permission and undo the photo.
 */
package feedback.webview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import screenshot.ScreenShotComponent

internal class CreatedStateCollector(
    private val fragment: FeedbackFormFragment,
    private val formState: ScreenShotComponent
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            launch {
                formState.state.collectLatest { event ->
                    if (event.launchStorage) fragment.launchStorage.launch(event.intent)
                    if (event.requestStoragePermissionLauncher) fragment.requestStoragePermissionLauncher.launch(event.permission)
                    if (event.undoSelectedPhoto) {
                        fragment.viewModel.observeComponents()
                        fragment.viewModel.mergedBitmap = null
                    }
                }
            }
        }
    }
}
