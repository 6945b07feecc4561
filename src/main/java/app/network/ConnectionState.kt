/*
 * Models connectivity as connected on a given network, or disconnected.
 */
package app.network

import android.net.Network

/**
 * Represents network connectivity state.
 */
sealed class ConnectionState {
    data class Connected(val network: Network) : ConnectionState()
    data object Disconnected : ConnectionState()
}
