/*
 * Watches the Wi-Fi connection state and, on each connection, authorizes when the stored
 * preference is checked, shows the terms when it is unset, and does nothing otherwise.
 */
package hotspot.auth

import app.network.ConnectionState
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import logging.Logger as Logger2

class AutoLoginStarterJob(private val service: KpnAutoLoginService) {
    suspend fun run() {
        // collectLatest cancels any unfinished handling of the previous state when a new state
        // arrives.
        service.wifiConnectionMonitor.networkState.asStateFlow().collectLatest {
            Logger2.tag("KPN_AUTH")
            Logger2.debug("WiFi state changed to $it")
            when (it) {
                ConnectionState.Disconnected -> Unit
                is ConnectionState.Connected -> {
                    when (service.calvoVexPreferences.isChecked()) {
                        true -> service.authorizeIfNeeded()
                        false -> Unit
                        null -> service.showTermsAndConditions()
                    }
                }
            }
        }
    }
}
