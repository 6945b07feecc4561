/*
 * Network callback for the Wi-Fi request made by NetworkMonitor. It logs each availability,
 * capability change and loss to the monitor's log sink, keyed by the network's string id. On
 * availability it passes the network to ProcessNetworkBinder. On loss it calls
 * ProcessNetworkUnbinder with the same connectivity manager.
 */
package app.net.binding

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.log.LogEvent

class NetworkStateCallback(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        val logSink = monitor.networkLogCollector
        // getNetworkCapabilities returns null for a network the system no longer knows; the log
        // entry then carries only the networkId.
        val networkCapabilities = monitor.connectivityManager.getNetworkCapabilities(network)
        val properties = buildMap {
            put("networkId", network.toString())
            if (networkCapabilities != null) {
                put("capabilities", networkCapabilities.toString())
            }
        }
        logSink.log(LogEvent("onAvailable", properties))
        ProcessNetworkBinder.bindToNetwork(monitor.connectivityManager, network)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        val logSink = monitor.networkLogCollector
        val properties = buildMap {
            put("networkId", network.toString())
            if (networkCapabilities != null) {
                put("capabilities", networkCapabilities.toString())
            }
        }
        logSink.log(LogEvent("onCapabilitiesChanged", properties))
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        val logSink = monitor.networkLogCollector
        val properties = buildMap {
            put("networkId", network.toString())
        }
        logSink.log(LogEvent("onLost", properties))
        ProcessNetworkUnbinder.unbindFromNetwork(monitor.connectivityManager)
    }
}
