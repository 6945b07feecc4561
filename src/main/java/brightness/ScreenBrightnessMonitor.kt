/*
 * Bridges the system screen_brightness setting into an EventStream. register stores the sink and
 * subscribes the observer to that setting's URI; unregister clears the sink and unsubscribes. Each
 * change between the two reaches onChange with the stored sink.
 */
package brightness

import events.EventStream
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings

class ScreenBrightnessMonitor(
    val context: Context,
    val onChange: (EventStream.Sink) -> Unit
) : ObserverBase() {
    override fun unregister() {
        callback = null
        context.contentResolver.unregisterContentObserver(observer)
    }

    override fun register(owner: Any?, callback: EventStream.Listener.ListenerSink) {
        this.callback = callback
        context.contentResolver.registerContentObserver(Settings.System.getUriFor("screen_brightness"), false, observer)
    }

    /**
     * Created during construction with a main-looper Handler, so change callbacks run on the main
     * thread.
     */
    val observer = ScreenBrightnessContentObserver(this, Handler(Looper.getMainLooper()))
}
