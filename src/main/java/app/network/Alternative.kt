package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.core.content.getSystemService

/**
 * The network WifiConnectionMonitor seeds its state with: the active network when it is Wi-Fi.
 */
object Alternative {
    fun get(context: Context): Network? {
        val connectivityManager = context.applicationContext.getSystemService<ConnectivityManager>() ?: return null
        val network = connectivityManager.activeNetwork ?: return null
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return null
        return network.takeIf { capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) }
    }
}
