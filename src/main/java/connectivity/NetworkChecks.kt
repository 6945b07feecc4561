/*
 * Answers connectivity questions from the active network's capabilities. When there is no
 * connectivity manager or no capabilities, both checks answer false.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat

/**
 * Whether the active network offers internet access.
 */
fun Context.isNetworkAvailable(): Boolean {
    val capabilities = activeNetworkCapabilities() ?: return false
    // The internet capability says the network claims access, not that this access has been
    // validated.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Whether the active network runs over wifi.
 */
fun Context.isWifiConnected(): Boolean {
    val capabilities = activeNetworkCapabilities() ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}

private fun Context.activeNetworkCapabilities(): NetworkCapabilities? {
    // A missing ConnectivityManager yields null here, which both callers read as offline.
    val connectivityManager = ContextCompat.getSystemService(this, ConnectivityManager::class.java) ?: return null
    return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
}
