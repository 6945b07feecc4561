package app.callbacks

import app.concurrent.SharedDefaults
import kotlinx.coroutines.withContext

internal suspend fun ChangeDorviRelBoosterViewModel.onConfirmClicked() {
    // Runs the membership update on the shared default dispatcher rather than the caller's
    // context.
    withContext(SharedDefaults.defaultDispatcher) {
        confirmMembership()
    }
}
