/*
 * Tracks whether the device has any network and tells registered listeners when that state flips.
 * A ConnectivityManager callback feeds updateConnected, and its property delegate calls
 * onConnected or onDisconnected on each listener, but only when the value changes. The system
 * callback is registered only while there are listeners: the first addListener registers it, and
 * removeListener drops it when the last listener leaves. The process lifecycle also unregisters it
 * on pause and registers it again on resume if listeners remain.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.properties.ObservableProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.reflect.KProperty

class ConnectionMonitor(private val context: Context) {

    interface ConnectionListener {
        fun onDisconnected()
        fun onConnected()

        /** The connection went away (listeners that implement [onDisconnected] by it). */
        fun onConnectionLost() {}

        /** The connection came back (listeners that implement [onConnected] by it). */
        fun onConnectionEstablished() {}
    }

    private val connectivityManager =
        context.applicationContext.getSystemService(ConnectivityManager::class.java)!!

    /**
     * Null while no system callback is registered; registerCallback, onPause and removeListener
     * keep it in step with the registration.
     */
    private var callback: NetworkStateCallback? = null


    /**
     * Iteration runs over a snapshot, so adding or removing a listener during notification does
     * not disturb the loop.
     */
    private val listeners = CopyOnWriteArraySet<ConnectionListener>()

    // must be initialized before the lifecycle observer is registered
    private var connected: Boolean by ConnectedDelegate(this)

    /**
     * The connection state as a flow: the current state first, then each change, for as long as
     * it is collected (a listener is held only while collecting).
     */
    val isConnected: Flow<Boolean>
        get() = callbackFlow { observeState(this@ConnectionMonitor) }

    fun addListener(observer: ConnectionListener, notifyCurrentState: Boolean) {
        // This is checked before adding, so only the first listener registers the callback. The
        // state refresh in registerCallback runs while the set is still empty and notifies nobody,
        // so the new observer learns the state only through notifyCurrentState.
        val isFirstListener = listeners.isEmpty()
        if (isFirstListener) {
            registerCallback()
        }
        listeners.add(observer)

        if (notifyCurrentState) {
            if (connected) {
                observer.onConnected()
            } else {
                observer.onDisconnected()
            }
        }
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
            }

            // Registers again only when someone is listening, then re-reads the state, because
            // changes during the pause were not observed.
            override fun onResume(owner: LifecycleOwner) {
                if (listeners.isNotEmpty()) {
                    registerCallback()
                }
                // refresh the connected state
                updateConnected(NetworkPredicate.isConnected(context))
            }

            override fun onPause(owner: LifecycleOwner) {
                callback?.let {
                    connectivityManager.unregisterNetworkCallback(it)
                    callback = null
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {}
        })
    }

    private inner class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        private val networks = mutableSetOf<Network>()

        /**
         * Every available network is kept, so the state stays connected while any network is up.
         * For example, after A and B appear, losing A leaves B and the state stays true.
         */
        override fun onAvailable(network: Network) {
            networks.add(network)
            updateConnected(true)
        }

        /**
         * Losing one network keeps the state connected while another network is still up.
         */
        override fun onLost(network: Network) {
            networks.remove(network)
            updateConnected(networks.isNotEmpty())
        }
    }


    /**
     * Synchronized so that concurrent writes are serialized; listener notifications run inside the
     * lock.
     */
    @Synchronized
    fun updateConnected(isConnected: Boolean) {
        connected = isConnected
    }

    /**
     * Unregisters any existing callback before registering a new one.
     */
    fun registerCallback() {
        callback?.let { connectivityManager.unregisterNetworkCallback(it) }
        val req = NetworkRequest.Builder().build()
        // A new callback starts with an empty network set, so networks seen earlier are forgotten
        // and the state is re-read below.
        callback = NetworkStateCallback()
        connectivityManager.registerNetworkCallback(req, callback!!)

        updateConnected(NetworkPredicate.isConnected(context))
    }

    fun removeListener(observer: ConnectionListener) {
        listeners.remove(observer)
        if (listeners.isEmpty()) {
            callback?.let { connectivityManager.unregisterNetworkCallback(it) }
            callback = null
        }

    }


    /**
     * Starts at false and notifies only on a change. Going from false to true calls onConnected on
     * each listener; setting true again calls nothing.
     */
    private class ConnectedDelegate(private val monitor: ConnectionMonitor) :
        ObservableProperty<Boolean>(false) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            if(oldValue != newValue){
                if (newValue) {
                    monitor.listeners.forEach {
                        it.onConnected()
                    }
                } else {
                    monitor.listeners.forEach {
                        it.onDisconnected()
                    }
                }
            }
        }
    }
}
