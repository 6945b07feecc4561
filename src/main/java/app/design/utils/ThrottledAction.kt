/*
 * A callable that runs the action only if more than intervalMillis of uptime has passed since the
 * previous call.
 */
package app.design.utils

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

class ThrottledAction(private val intervalMillis: Long,
                      private val timestamp: MutableLongState,
                      private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        val currentTime = SystemClock.uptimeMillis()
        if (currentTime - timestamp.longValue > intervalMillis) {
            action()
        }
        // The timestamp updates on every call, including skipped ones. For example, with a 500 ms
        // interval, taps 400 ms apart never run again after the first.
        timestamp.longValue = currentTime

    }
}
