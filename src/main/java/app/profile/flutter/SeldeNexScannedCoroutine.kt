package app.profile.flutter

import kotlinx.coroutines.flow.filterNotNull

/** Emits the scanned bonus card number as an action. */
class SeldeNexScannedCoroutine(
    private val fragment: ProfileFragment,
    private val seldeNexNumber: String,
) {
    /**
     * Suspends until the stamps plugin binding accepts the emitted action.
     */
    suspend operator fun invoke() {
        val exportStampsPlugin = fragment.findStampsPlugin()
        exportStampsPlugin.bindingHolder.filterNotNull().collect(
            SeldeNexScannedAction(seldeNexNumber),
        )
    }
}
