/*
 * Receives content change notifications on the given Handler and passes the monitor's current sink
 * to the monitor's onChange function.
 */
package brightness

import android.database.ContentObserver
import android.os.Handler

class ScreenBrightnessContentObserver(
    val monitor: ScreenBrightnessMonitor,
    handler: Handler
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        // Forward the change only while a sink is registered.
        val callback = monitor.callback
        // The sink is read once into a local, so the null check and the call use the same value.
        if (callback == null) {
            return
        }
        monitor.onChange(callback)
    }
}
