/*
 * Mirrors the Wi-Fi monitor's network state as a nullable Boolean flow: null until the first state
 * is collected, then true only for ConnectionState.Connected. Collection starts in init and runs
 * on the Default dispatcher for as long as appScope is active.
 */
package app.lansaza.connection

import kotlinx.coroutines.Dispatchers
import app.network.ConnectionState
import app.network.WifiConnectionMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import viewdata.BooleanFlowSource

class LansazaStoreConnectionRepository(
    private val appScope: CoroutineScope,
    wifiConnectionMonitor: WifiConnectionMonitor
) : BooleanFlowSource {

    /**
     * Null means no network state has been collected yet.
     */
    private val connectionState = MutableStateFlow<Boolean?>(null)
    override val enabled: StateFlow<Boolean?>
        get() = connectionState

    init {
        // Every state other than Connected maps to false.
        wifiConnectionMonitor.networkState.asStateFlow().onEach { connectionState ->
            this.connectionState.value = connectionState is ConnectionState.Connected
        }.launchIn(appScope + Dispatchers.Default)
    }
}
