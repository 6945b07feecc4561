package nl.ah.appie.belbetor.completed.status

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.belbetor.rules.BelbeTorErrorReporter
import app.bridevel.ExitGateStatusHolder
import app.belbetor.session.BelbetorSessionRepository
import app.dorderio.BelbetorApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.ah.appie.dto.belbetor.ExitgateStatus
import result.Result2
import service.HiltService

/**
 * Asks the backend for the exit gate status of the self-scan trip once it is started, hands the
 * answer to the exit gate status holder and stops; a failure stops it too and is reported. Its base
 * has the service component (app.di2.ServiceInjector) set its parts in onCreate.
 */
class ExitGateStatusService : HiltService() {

    inner class LocalBinder : Binder() {
        val service: ExitGateStatusService get() = this@ExitGateStatusService
    }

    /** The bound connection, which stops and unbinds the service. */
    interface Binding {
        fun unbind()
    }

    /** Where the injector keeps the poll's state. */
    interface PollStatusHolder

    lateinit var apiClient: BelbetorApiClient
    internal lateinit var exitGateRepository: ExitGateStatusHolder
    internal lateinit var belbetorLogger: BelbeTorErrorReporter
    lateinit var belbetorSession: BelbetorSessionRepository
    lateinit var pollStatusStore: PollStatusHolder

    var connection: Binding? = null

    private val binder = LocalBinder()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var pollJob: Job? = null

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start while a request runs starts no second one.
        if (pollJob?.isActive != true) {
            pollJob = scope.launch {
                when (val result = apiClient.getExitGateStatus()) {
                    is Result2.Success -> StatusReceived(this@ExitGateStatusService, result.value).invoke(this)
                    is Result2.Failure -> StatusFetchFailure(this@ExitGateStatusService, result.error).invoke(this)
                }
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    fun updateStatus(status: ExitgateStatus?) {
        exitGateRepository.updateStatus(status)
    }

    /** Ends polling: the connection stops and unbinds the service. */
    fun stopPolling() {
        connection?.unbind()
    }
}
