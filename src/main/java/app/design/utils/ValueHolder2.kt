package app.design.utils

import app.settings.SnackbarData
import kotlinx.coroutines.CompletableDeferred

internal class ValueHolder2(override val value: SnackbarData) : ValueHolder<SnackbarData> {

    internal val updates = CompletableDeferred<Unit>()

    /**
     * Only the first call returns true, since a CompletableDeferred completes just once; later
     * calls return false.
     */
    override fun isAvailable(): Boolean = updates.complete(Unit)
}
