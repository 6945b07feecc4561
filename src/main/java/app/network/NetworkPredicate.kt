/*
 * Reads the active network's capabilities and returns false when the connectivity service, an
 * active network or its capabilities are missing.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device has a network with internet access right now.
 */
object NetworkPredicate {

    fun isConnected(context: Context): Boolean {
        val connectivityManager = context.applicationContext.getSystemService(ConnectivityManager::class.java)
            ?: return false
        // With no active network, getNetworkCapabilities gets null and returns null, which ends
        // here as false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return false
        // Only the declared internet capability is read, not whether Android has validated it.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
