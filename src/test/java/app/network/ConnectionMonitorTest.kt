/*
 * Exercises ConnectionMonitor against Robolectric's ConnectivityManager. The tests set the
 * internet capability on the active network and call the registered network callbacks directly to
 * simulate networks appearing and disappearing. They show that the monitor shares one callback
 * among all listeners and reports only changes in overall connectivity. A disconnect is reported
 * only once no tracked network remains, and the callback is unregistered when the last listener or
 * flow collector leaves.
 */
package app.network

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

// A plain application: the app's startup tasks register network callbacks of their own from a
// background dispatcher.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ConnectionMonitorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!

    /**
     * Replaces the active network's capabilities with a fresh set that holds
     * NET_CAPABILITY_INTERNET only when available is true. This decides whether the monitor's
     * initial state reads as connected.
     */
    private fun setInternet(available: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (available) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    // the monitor's callbacks (a background startup task of an earlier test may still register the app's own)
    private fun callbacks() = shadowOf(connectivityManager).networkCallbacks.filterNot { it is app.net.binding.NetworkStateCallback }

    /**
     * Records listener calls as "up" and "down" in arrival order, so a test can compare the whole
     * sequence at once.
     */
    private class Recorder : ConnectionMonitor.ConnectionListener {
        val events = mutableListOf<String>()
        override fun onDisconnected() { events += "down" }
        override fun onConnected() { events += "up" }
    }

    @Test
    fun listenersFollowTheNetworkCallbacks() {
        setInternet(true)
        val monitor = ConnectionMonitor(app)
        val listener = Recorder()

        // notifyCurrentState = true delivers the current state immediately, which accounts for the
        // first "up" in the expected list.
        monitor.addListener(listener, notifyCurrentState = true)
        val callbacks = callbacks()
        // Adding a listener must register exactly one monitor callback.
        assertEquals(1, callbacks.size)
        val network = connectivityManager.activeNetwork!!
        callbacks.forEach { it.onLost(network) }
        // The second onLost for the same network must produce no event, because the state is
        // already down.
        callbacks.forEach { it.onLost(network) }
        callbacks.forEach { it.onAvailable(network) }

        // The current state first, then only real transitions.
        assertEquals(listOf("up", "down", "up"), listener.events)
    }

    @Test
    fun losingOneOfTwoNetworksKeepsTheConnection() {
        setInternet(true)
        val monitor = ConnectionMonitor(app)
        val listener = Recorder()
        monitor.addListener(listener, notifyCurrentState = true)
        // Two distinct Network objects, with ids 1 and 2, let the callbacks track more than one
        // network at a time.
        val wifi = ShadowNetwork.newInstance(1)
        val mobile = ShadowNetwork.newInstance(2)

        // Losing wifi while mobile is still available must not report a disconnect. Only losing
        // the last remaining network does.
        callbacks().forEach { it.onAvailable(wifi); it.onAvailable(mobile); it.onLost(wifi) }
        assertEquals(listOf("up"), listener.events)
        callbacks().forEach { it.onLost(mobile) }
        assertEquals(listOf("up", "down"), listener.events)
    }

    @Test
    fun callbackIsSharedAndDroppedWithTheLastListener() {
        setInternet(false)
        val monitor = ConnectionMonitor(app)
        val first = Recorder()
        val second = Recorder()

        // The first listener declines the current state and the second asks for it. With no
        // internet capability, the second gets "down" and the first gets nothing.
        monitor.addListener(first, notifyCurrentState = false)
        monitor.addListener(second, notifyCurrentState = true)
        assertEquals(1, callbacks().size)
        assertEquals(emptyList<String>(), first.events)
        assertEquals(listOf("down"), second.events)

        // Removing one of two listeners keeps the shared callback, while removing the last one
        // unregisters it.
        monitor.removeListener(first)
        assertEquals(1, callbacks().size)
        monitor.removeListener(second)
        assertTrue(callbacks().isEmpty())
    }

    @Test
    fun navActionOfKindZeroRemovesTheListener() {
        setInternet(true)
        val monitor = ConnectionMonitor(app)
        // This other listener keeps the callback registered after the target listener is removed,
        // which the final count checks.
        monitor.addListener(Recorder(), notifyCurrentState = false)
        val listener = Recorder()
        monitor.addListener(listener, notifyCurrentState = false)

        // A NavActionLambda with first argument 0 acts as removing the listener, so the later
        // updateConnected(false) never reaches it.
        NavActionLambda(0, monitor, listener).invoke()
        monitor.updateConnected(false)

        assertEquals(emptyList<String>(), listener.events)
        assertEquals(1, callbacks().size)
    }

    @Test
    fun observedStateStartsWithTheCurrentOneAndReleasesTheMonitor() = runBlocking {
        setInternet(true)
        val monitor = ConnectionMonitor(app)

        // The first value collected from isConnected is the current state, true here. Once first()
        // ends the collection, the callback list must be empty, so the flow unregisters its
        // callback.
        assertEquals(true, monitor.isConnected.first())
        assertTrue(callbacks().isEmpty())
    }
}
