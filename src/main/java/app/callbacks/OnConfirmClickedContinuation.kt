/*
 * Runs the membership confirmation on the Default dispatcher, suspending the caller until it
 * finishes.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChangeDorviRelBoosterViewModel.onConfirmClicked() {
    withContext(Dispatchers.Default) {
        confirmMembership()
    }
}
