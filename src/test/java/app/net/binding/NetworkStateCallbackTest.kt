/*
 * Checks that NetworkStateCallback, working through a NetworkMonitor, binds the process to a
 * network when that network becomes available and unbinds it when the network is lost. Each
 * callback must also produce one LogEvent. An in-memory LogSink collects the events, so their
 * order, names and payloads can be asserted after the calls.
 */
package app.net.binding

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.log.LogEvent
import app.log.LogSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkStateCallbackTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun processFollowsTheAvailableNetworkAndEachCallbackIsLogged() {
        val events = mutableListOf<LogEvent>()
        val sink = object : LogSink<LogEvent> {
            override fun log(event: LogEvent) { events += event }
        }
        val monitor = NetworkMonitor(app, sink)
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        // Robolectric's ConnectivityManager reports a default active network, which the test
        // reuses for both callbacks.
        val network = connectivityManager.activeNetwork!!
        val callback = NetworkStateCallback(monitor)

        callback.onAvailable(network)
        assertEquals(network, connectivityManager.boundNetworkForProcess)
        callback.onLost(network)
        assertNull(connectivityManager.boundNetworkForProcess)

        assertEquals(listOf("onAvailable", "onLost"), events.map { it.event })
        // The network id is logged as the Network's toString value. The onLost payload holds only
        // that key, and the event's toString begins with the event name followed by the payload
        // map.
        assertEquals(network.toString(), events[0].payload["networkId"])
        assertEquals(mapOf("networkId" to network.toString()), events[1].payload)
        assertTrue(events[1].toString().startsWith("onLost {networkId="))
    }
}
