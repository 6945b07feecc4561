/*
 * Publishes a snackbar to the flow, waits for the holder's updates to finish, then keeps it shown
 * for showDuration. The flow is reset to null afterwards, even on cancellation or failure.
 */
package app.design.utils

import app.settings.SnackbarData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration

suspend fun show(
    flow: MutableStateFlow<ValueHolder<SnackbarData>?>,
    value: SnackbarData,
    showDuration: Duration
) {
    try {
        val holder = ValueHolder2(value)
        flow.emit(holder)
        holder.updates.join()
        delay(showDuration)
    } finally {
        flow.emit(null)
    }
}
