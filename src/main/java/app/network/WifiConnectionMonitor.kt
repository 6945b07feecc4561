/*
 * Publishes the current Wi-Fi connection as a StateFlow, registering a platform network callback
 * only while that flow has collectors and the process is in the foreground. The init pipeline
 * combines the subscriber count with a lifecycle-driven foreground flow, debounces it, and
 * registers or unregisters a NetworkTracker to match. The tracker records every Wi-Fi network
 * reported available, logs each callback, and rewrites networkState from that set. Registration
 * and unregistration share the monitor's lock, so at most one tracker is registered at a time.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.getSystemService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import app.log.LogEvent
import app.log.LogSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import kotlin.time.Duration.Companion.milliseconds

class WifiConnectionMonitor(private val appScope: CoroutineScope, private val context: Context, private val networkLogCollector: LogSink<LogEvent>) {
    /**
     * The tracker currently registered with the platform, or null when none is; only init and
     * unregisterCallback change it.
     */
    private var callback: NetworkTracker? = null
    private val connectivityManager = context.applicationContext.getSystemService<ConnectivityManager>()!!
    /**
     * Starts as Disconnected; its subscriptionCount is what switches tracking on and off.
     */
    val networkState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    /** The wifi connection's state, as [networkState] holds it. */
    val connectionState: StateFlow<ConnectionState> get() = networkState
    /**
     * Emits true on process onResume and false on onPause; the observer is added and removed on
     * Main because lifecycle observers must be managed on the main thread, and it is removed when
     * collection ends.
     */
    private val isAppInForeground: Flow<Boolean> = callbackFlow {
        val o = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                trySend(true)
            }

            override fun onPause(owner: LifecycleOwner) {
                trySend(false)
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(o)
        awaitClose { ProcessLifecycleOwner.get().lifecycle.removeObserver(o) }
    }.flowOn(Dispatchers.Main).distinctUntilChanged()

    init {
        // Wi-Fi is only tracked while the state has collectors and the app is in the foreground
        val wifiConnected = networkState.subscriptionCount.map { it > 0 }.distinctUntilChanged()
        wifiConnected.combine(isAppInForeground) { connected, inForeground -> connected && inForeground }.
            debounce(150.milliseconds).distinctUntilChanged().onEach {
                if (it) {
                    synchronized(this) {
                        // Clears any earlier tracker first so two are never registered together.
                        // This call re-enters the same lock that @Synchronized takes.
                        unregisterCallback()
                        val networkRequest = NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .build()
                        val c = NetworkTracker()
                        connectivityManager.registerNetworkCallback(networkRequest, c)
                        callback = c
                        // Seeds the state at once, because the new tracker reports networks only
                        // through later asynchronous callbacks. A non-null result from
                        // Alternative.get(context) becomes Connected; null becomes Disconnected.
                        networkState.value = Alternative.get(context)?.let { ConnectionState.Connected(it) }
                            ?: ConnectionState.Disconnected
                    }
                } else {
                    unregisterCallback()
                }
            }.launchIn(appScope + Dispatchers.Default)
    }

    @Synchronized
    fun unregisterCallback() {
        callback?.let { connectivityManager.unregisterNetworkCallback(it) }
        callback = null
    }

    inner class NetworkTracker: ConnectivityManager.NetworkCallback() {
        /**
         * More than one Wi-Fi network can be available at once, so the state stays Connected while
         * any of them remains.
         */
        private val networks = mutableSetOf<Network>()

        override fun onAvailable(network: Network) {
            // Locking the tracker keeps each set change and the state update that follows it
            // together, so concurrent callbacks cannot interleave.
            synchronized(this) {
                networkLogCollector.log(LogEvent(
                    "onAvailable",
                    buildMap {
                        put("networkId", network.toString())
                        connectivityManager.getNetworkCapabilities(network)?.let {
                            put("capabilities", it.toString())
                        }
                    }))
                networks.add(network)
                updateNetworkState()
            }
        }

        override fun onLost(network: Network) {
            synchronized(this) {
                networkLogCollector.log(
                    LogEvent("onLost", buildMap {
                        put("networkId", network.toString())
                    }))
                networks.remove(network)
                updateNetworkState()
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            networkLogCollector.log(
                LogEvent("onCapabilitiesChanged", buildMap {
                    put("networkId", network.toString())
                    networkCapabilities.let {
                        put("capabilities", it.toString())
                    }
                }))
        }

        private fun updateNetworkState() {
            // The set keeps insertion order. For networks {A, B}, onLost(A) gives Connected(B),
            // and a later onLost(B) gives Disconnected.
            networkState.value =
                if (networks.isNotEmpty()) ConnectionState.Connected(networks.first())
                else ConnectionState.Disconnected
        }
    }
}
