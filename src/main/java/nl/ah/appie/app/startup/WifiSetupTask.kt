package nl.ah.appie.app.startup

import android.os.Build
import hotspot.auth.KpnAutoLoginService
import app.startup.StartupTask
import app.net.binding.NetworkMonitor

class WifiSetupTask(
    private val wifiRequestEnforcer: NetworkMonitor,
    private val kpnAutoLoginService: KpnAutoLoginService,
) : StartupTask() {

    override fun run() {
        // The network callback is set up only from API 23; auto-login starts on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            wifiRequestEnforcer.initNetworkCallback()
        }
        // Reading the lazy value starts the shared login state (Eagerly, in the app scope).
        kpnAutoLoginService.lazyLoginState.value
        complete()
    }
}
