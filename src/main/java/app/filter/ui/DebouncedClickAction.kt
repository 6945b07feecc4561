package app.filter.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

/**
 * Вызывает onClick, только если с прошлого нажатия прошло больше 300 мс.
 */
class DebouncedClickAction(val lastClickState: MutableLongState, val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        val now = SystemClock.uptimeMillis()
        // A click counts only if more than 300 ms passed, e.g. 1000 then 1250 is dropped.
        if (now - lastClickState.longValue > 300L) {
            onClick()
        }
        // The time is stored even for dropped clicks, so rapid tapping keeps extending the block.
        lastClickState.longValue = now
    }
}
