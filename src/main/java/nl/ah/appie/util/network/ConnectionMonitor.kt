/*
 * Tracks whether any network is reachable and notifies observers when that changes. A
 * ConnectivityManager callback is registered on the first addObserver and dropped on the last
 * removeObserver. A process lifecycle observer also drops it on pause and registers it again on
 * resume while observers exist. Both the callback and direct availability checks write the shared
 * connected property, whose setter notifies observers only when the value flips.
 */
package nl.ah.appie.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import connectivity.isNetworkAvailable
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.properties.Delegates

open class ConnectionMonitor(
    private val context: Context
) {

    /**
     * The !! throws at construction if the system returns no ConnectivityManager.
     */
    private val connectivityManager =
        ContextCompat.getSystemService(context.applicationContext, ConnectivityManager::class.java)!!
    private var networkCallback: ConnectionCallback? = null
    /**
     * A copy-on-write set lets observers add or remove themselves during a notification without
     * ConcurrentModificationException, and it ignores duplicate adds.
     */
    var observers: MutableSet<ConnectionMonitor.Observer> = CopyOnWriteArraySet()

    /**
     * The setter is synchronized because network callbacks and lifecycle events may write it from
     * different threads. Observers run on whichever thread set the value.
     */
    @set:Synchronized
    var connected by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue) {
                observers.forEach { it.onConnected() }
            } else {
                observers.forEach { it.onDisconnected() }
            }
        }
    }

    init {

        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onResume(owner: LifecycleOwner) {
                if (!observers.isNullOrEmpty()) registerCallback()
                // Refreshes the state on every resume, even without observers, because no callback
                // tracked changes while paused.
                connected = context.isNetworkAvailable()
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
        // Drops any previous callback first, so repeated calls never leave two registered.
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = ConnectionCallback()
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback!!)
        connected = context.isNetworkAvailable()
    }

    open fun addObserver(observer: Observer, notifyCurrent: Boolean = false) {
        if (observers.isEmpty()) registerCallback()
        observers.add(observer)
        if (notifyCurrent) if (connected) observer.onConnected() else observer.onDisconnected()
    }

    open fun removeObserver(observer: Observer) {
        observers.remove(observer)
        if (observers.isEmpty()) {
            networkCallback?.let {
                connectivityManager.unregisterNetworkCallback(it)
                networkCallback = null
            }
        }
    }

    interface Observer {
        fun onConnected()
        fun onDisconnected()
    }

    inner class ConnectionCallback : ConnectivityManager.NetworkCallback() {
        /**
         * Each registration starts with a fresh, empty set. For example, if Wi-Fi and cellular are
         * both available and Wi-Fi is lost, cellular remains in the set and connected stays true.
         */
        private val networks = mutableSetOf<Network>()

        override fun onAvailable(network: Network) {
            networks.add(network)
            connected = true
        }

        /**
         * Losing one network keeps the state connected while another remains available.
         */
        override fun onLost(network: Network) {
            networks.remove(network)
            connected = networks.isNotEmpty()
        }
    }
}
