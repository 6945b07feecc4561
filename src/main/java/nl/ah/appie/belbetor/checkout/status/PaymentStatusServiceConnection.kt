/*
 * Connects to PaymentStatusService through its LocalBinder and acts as the service's
 * ServiceHandle, so the service can ask to be stopped and unbound. On connect it registers itself
 * on the service; unbind reverses that, then stops and unbinds the service.
 */
package nl.ah.appie.belbetor.checkout.status

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService.ServiceHandle

/**
 * [ServiceConnection] handling service lifecycle
 *
 */
class PaymentStatusServiceConnection(val context: Context) : ServiceConnection,
    ServiceHandle {

    var service: PaymentStatusService? = null
    var bound = false

    override fun unbind() {
        if (bound) {
            service?.serviceHandle = null
            context.stopService(Intent(context, PaymentStatusService::class.java))
            context.unbindService(this)
            bound = false
        }
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // The binder must be the service's LocalBinder; a null binder or any other type fails the
        // cast.
        service = (binder as PaymentStatusService.LocalBinder).getService()
        service!!.serviceHandle = this
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
        bound = false
    }
}
