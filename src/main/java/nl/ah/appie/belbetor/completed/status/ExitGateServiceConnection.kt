/*
 * Tracks a binding to the exit gate status service. On connect it takes the service from the local
 * binder and registers itself as that service's connection, and unbind detaches, stops and unbinds
 * the service.
 */
package nl.ah.appie.belbetor.completed.status

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

class ExitGateServiceConnection(val context: Context) : ServiceConnection, ExitGateStatusService.Binding {
    var bound = false
    var service: ExitGateStatusService? = null

    override fun unbind() {
        if (bound) {
            service?.connection = null
            context.stopService(Intent(context, ExitGateStatusService::class.java))
            context.unbindService(this)
            bound = false
        }
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // The cast expects the service's own LocalBinder, so any other binder throws
        // ClassCastException.
        this.service = (binder as ExitGateStatusService.LocalBinder).service.apply { connection = this@ExitGateServiceConnection }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        this.service = null
        this.bound = false
    }
}
