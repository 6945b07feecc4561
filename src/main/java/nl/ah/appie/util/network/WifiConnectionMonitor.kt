/*
 * Tracks whether a Wi-Fi network is connected and reports it to observers. It registers on the
 * same lifecycle as ConnectionMonitor, but its network request is restricted to TRANSPORT_WIFI.
 * The observer list only grows, so once the first observer is added, the callback is registered
 * again on every process resume. Because connected notifies on every write, each registration,
 * resume and onAvailable event reports the state again, so observers must tolerate repeated
 * identical calls.
 */
package nl.ah.appie.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import connectivity.isWifiConnected
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.properties.Delegates

class WifiConnectionMonitor(
    private val context: Context
) {

    private var connectivityManager = ContextCompat.getSystemService(context.applicationContext, ConnectivityManager::class.java)!!
    private var networkCallback: WifiNetworkCallback? = null
    /**
     * A copy-on-write list tolerates changes during notification but, unlike a set, keeps
     * duplicates: an observer added twice receives each event twice.
     */
    private val observers: MutableList<WifiObserver> = CopyOnWriteArrayList()

    // Notifies observers on every update, also when the value did not change.
    private var connected by Delegates.observable(false) { _, _, newValue ->

        if (newValue) {
            observers.forEach { it.onWifiConnected() }
        } else {
            observers.forEach { it.onWifiDisconnected() }
        }
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onResume(owner: LifecycleOwner) {
                // With observers present, registerCallback also refreshes and broadcasts the
                // state. Without them, only the stored value is refreshed and nobody is notified.
                if (observers.isNotEmpty()) {
                    registerCallback()
                } else {
                    connected = context.isWifiConnected()
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                networkCallback?.let {
                    connectivityManager.unregisterNetworkCallback(it)
                    networkCallback = null
                }
            }
        })
    }

    fun registerCallback() {
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        // Unregisters any earlier callback before creating a new one, so only one is ever
        // registered.
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = WifiNetworkCallback()
        connectivityManager.registerNetworkCallback(
            networkRequest,
            networkCallback!!
        )
        // Broadcasts to every observer even when the state is unchanged.
        connected = context.isWifiConnected()
    }

    fun addObserver(observer: WifiObserver, notifyCurrent: Boolean) {
        if (observers.isEmpty()) registerCallback()
        observers.add(observer)
        // Unlike ConnectionMonitor, notifyCurrent has no default, so every caller must choose it
        // explicitly.
        if (notifyCurrent) {
            if (connected) observer.onWifiConnected()
            else observer.onWifiDisconnected()
        }
    }

    interface WifiObserver {
        fun onWifiConnected()
        fun onWifiDisconnected()
    }

    inner class WifiNetworkCallback() : ConnectivityManager.NetworkCallback() {
        /**
         * For example, two Wi-Fi networks appearing produce two onWifiConnected calls. Losing one
         * of them writes true again and sends yet another onWifiConnected.
         */
        private val networks = mutableSetOf<Network>()

        override fun onAvailable(network: Network) {
            networks.add(network)
            connected = true
        }

        override fun onLost(network: Network) {
            networks.remove(network)
            connected = networks.isNotEmpty()
        }
    }
}
