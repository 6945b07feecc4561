/*
 * Bridges ConnectionMonitor callbacks into a producer channel, sending true or false for each
 * change until the channel closes.
 */
package app.network

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

suspend fun ProducerScope<Boolean>.observeState(monitor: ConnectionMonitor) {

    val listener = object : ConnectionMonitor.ConnectionListener {
        override fun onDisconnected() {
            trySendBlocking(false)
        }
        override fun onConnected() {
            trySendBlocking(true)
        }
    }

    // Passing true sends the present state at once, so it is the first value a collector sees.
    monitor.addListener(listener, true)

    awaitClose {
        monitor.removeListener(listener)
    }
}
