package nl.ah.appie.util.network

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The connection monitor the screens observe to retry once the network is back. */
// A plain application: the app's startup tasks register network callbacks of their own from a
// background dispatcher.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ConnectionMonitorTest {

    @Test
    fun anObserverHearsTheCurrentStateAndThenOnlyRealChanges() {
        val context = RuntimeEnvironment.getApplication()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)

        val heard = mutableListOf<String>()
        val monitor = ConnectionMonitor(context)
        monitor.addObserver(object : ConnectionMonitor.Observer {
            override fun onConnected() { heard += "connected" }
            override fun onDisconnected() { heard += "disconnected" }
        }, notifyCurrent = true)

        // the monitor's own callback (a background task of an earlier test may still register one of its own)
        val callback = shadowOf(connectivityManager).networkCallbacks.filterIsInstance<ConnectionMonitor.ConnectionCallback>().single()
        val network = connectivityManager.activeNetwork!!
        callback.onLost(network)
        callback.onLost(network)
        callback.onAvailable(network)

        assertEquals(listOf("connected", "disconnected", "connected"), heard)
    }
}
