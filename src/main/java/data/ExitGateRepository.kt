/*
 * Holds the last exit gate status and a set of listeners, and owns a connection object for the
 * status service, built on the application context. updateStatus stores a status and then tells
 * every listener. The status setter and clearStatus only store, and notifyStatusChanged only
 * tells, so a caller picks which of the two it needs.
 */
package data

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import nl.ah.appie.dto.velvetia.ExitgateStatus

/**
 * The exit gate's status of the paid trip, which the exit gate status service polls, and the screens that
 * listen to it.
 */
class ExitGateRepository(context: Context) {

    interface Listener {
        fun onExitgateStatusChanged(status: ExitgateStatus?)
    }

    var listeners: Set<Listener> = emptySet()

    var exitgateStatus: ExitgateStatus? = null
        private set

    /**
     * Built on the application context so that binding to and stopping the service do not hold on
     * to an activity.
     */
    val serviceConnection = StatusServiceConnection(context.applicationContext)

    fun updateStatus(status: ExitgateStatus?) {
        exitgateStatus = status
        notifyListeners(status)
    }

    fun notifyListeners(status: ExitgateStatus?) {
        listeners.forEach { it.onExitgateStatusChanged(status) }
    }

    var status: ExitgateStatus?
        get() = exitgateStatus
        set(value) {
            exitgateStatus = value
        }

    fun notifyStatusChanged(status: ExitgateStatus?) = notifyListeners(status)

    fun clearStatus() {
        exitgateStatus = null
    }

    /** The binding to the exit gate status service. */
    class StatusServiceConnection(val context: Context) : ServiceConnection {

        var isBound: Boolean = false

        /**
         * Targets the service by its class name, within the context's own package.
         */
        fun serviceIntent(): Intent = Intent().setClassName(context, SERVICE)

        /**
         * Unbinds only while isBound is true, because unbinding a connection that is not
         * registered throws; it then stops the service either way.
         */
        fun stop() {
            if (isBound) {
                context.unbindService(this)
                isBound = false
            }
            context.stopService(serviceIntent())
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            isBound = false
        }

        private companion object {
            const val SERVICE = "nl.ah.appie.velvetia.completed.status.ExitGateStatusService"
        }
    }
}
