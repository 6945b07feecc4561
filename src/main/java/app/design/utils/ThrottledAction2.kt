/*
 * Runs a click callback only if more than intervalMillis have passed since the previous
 * invocation; the time is kept in a caller-owned MutableLongState.
 */
package app.design.utils

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

internal class ThrottledAction2(
    private val intervalMillis: Long,
    private val lastClickTime: MutableLongState,
    private val onClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val now = SystemClock.uptimeMillis()
        val timeSinceLastClick = now - lastClickTime.longValue

        // Interval 500, last 1000, now 1400: 400 is not above 500, so onClick is skipped.
        if (timeSinceLastClick > intervalMillis) {
            onClick()
        }

        // Every click restarts the interval, also a click that was throttled
        lastClickTime.longValue = now
    }
}
