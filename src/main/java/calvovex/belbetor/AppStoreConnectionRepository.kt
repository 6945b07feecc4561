/*
 * Tracks whether the current Wi-Fi network can reach the store server and publishes the answer as
 * a three-state StateFlow. At construction a coroutine starts collecting the Wi-Fi monitor's
 * network state. Each Connected state runs a server check through the checker, and each
 * Disconnected state sets false. Moving into or out of a confirmed connection is recorded in the
 * log sink.
 */
package calvovex.belbetor

import android.net.Network
import kotlinx.coroutines.Dispatchers
import app.log.LogEvent
import app.log.LogSink
import logging.Logger as Logger2
import app.network.ConnectionState
import app.network.WifiConnectionMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewdata.BooleanFlowSource

@Suppress("EXPERIMENTAL_API_USAGE")
class AppStoreConnectionRepository(
    private val checker: BelbetorAvailabilityChecker,
    wifiConnectionMonitor: WifiConnectionMonitor,
    private val networkLogCollector: LogSink<LogEvent>

) : BooleanFlowSource {
    private val dispatcher = Dispatchers.Default
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Null means unknown: it is the initial value and is set again while a server check is
     * running.
     */
    private val connectionState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    override val enabled: StateFlow<Boolean?> = connectionState

    /** The connection state: true on a store's self-scan network, null while unknown. */
    fun connectedState(): StateFlow<Boolean?> = enabled

    init {
        scope.launch(dispatcher) {
            wifiConnectionMonitor.networkState
                    .asStateFlow()
                    .collectLatest(::onWiFiChanged)
        }
    }


    private suspend fun onWiFiChanged(state: ConnectionState) {
        Logger2.tag("SELF_SCAN").d("WiFi Status: $state")
        when (state) {
            is ConnectionState.Connected -> {
                // Reset before checking so observers do not keep the previous network's answer
                // during a check that may retry.
                connectionState.value = null
                val isAvailable = checkIfBelbetorAvailable(state.network)
                connectionState.value = isAvailable
            }
            ConnectionState.Disconnected -> {
                // Logs only when leaving a confirmed connection, so repeated disconnects or
                // disconnects from an unknown state add no event.
                if (connectionState.value == true) {
                    networkLogCollector.log(LogEvent("Disconnected", buildMap<String, Any> { }))
                }
                // Without Wi-Fi there is no store connection, so a disconnect always sets false.
                connectionState.value = false
            }
        }
    }

    /**
     * Only a Success answer gives true and logs the network and store number. An Error answer
     * gives false without logging.
     */
    private suspend fun checkIfBelbetorAvailable(network: Network): Boolean {
        return when (val result = checker.isBelbetorServerAvailable()) {
            is BelbetorResult.Success -> {
                networkLogCollector.log(LogEvent("Connected", buildMap<String, Any> {
                        put("networkId", network.toString())
                        put("storeNumber", result.storeNumber)
                }))
                true
            }
            BelbetorResult.Error -> false
        }
    }

}
