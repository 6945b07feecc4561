package connection

import androidx.lifecycle.LiveData
import nl.ah.appie.util.network.ConnectionMonitor

/** Whether the device is online, while observed: true on connecting, false on losing the connection. */
class ConnectionStateFlow(private val connectionMonitor: ConnectionMonitor) : LiveData<Boolean>(), ConnectionMonitor.Observer {

    override fun onActive() {
        connectionMonitor.addObserver(this, notifyCurrent = true)
    }

    override fun onInactive() {
        connectionMonitor.removeObserver(this)
    }

    override fun onConnected() {
        postValue(true)
    }

    override fun onDisconnected() {
        postValue(false)
    }
}
