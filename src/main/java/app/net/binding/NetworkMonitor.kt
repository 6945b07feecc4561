package app.net.binding

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import app.log.LogEvent
import app.log.LogSink

class NetworkMonitor(private val context: Context, val networkLogCollector: LogSink<LogEvent>) {
    /**
     * Looked up on every access; the non-null assertion throws if the service is unavailable.
     */
    val connectivityManager: ConnectivityManager
        get() = ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!

    /**
     * Asks the system for a Wi-Fi network; while one is available [NetworkStateCallback] keeps the
     * process bound to it.
     */
    fun initNetworkCallback() {
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        connectivityManager.requestNetwork(request, NetworkStateCallback(this))
    }
}
