/*
 * Registers ScreenBrightnessMonitor with a sink. The test then fires content changes for the
 * brightness setting and for another system setting, and records every sink the monitor's callback
 * receives. Only brightness changes made while registered should arrive.
 */
package brightness

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import events.EventStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenBrightnessMonitorTest {

    @Test
    fun aBrightnessChangeReachesTheSinkOnlyWhileRegistered() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val changes = mutableListOf<EventStream.Sink>()
        val monitor = ScreenBrightnessMonitor(context) { changes += it }
        val sink = object : EventStream.Listener.ListenerSink {}
        val brightness = Settings.System.getUriFor("screen_brightness")

        monitor.register(null, sink)
        context.contentResolver.notifyChange(brightness, null)
        // A change to a different setting must not reach the callback.
        context.contentResolver.notifyChange(Settings.System.getUriFor("screen_off_timeout"), null)
        // Observer callbacks are delivered through the main looper, so it is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<EventStream.Sink>(sink), changes)

        monitor.unregister()
        context.contentResolver.notifyChange(brightness, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Still one after unregistering, so the later change was not delivered.
        assertEquals(1, changes.size)
    }
}
