/*
 * Watches the store connection flag and runs a ten-minute session timer whenever the app is not
 * connected, telling every registered listener when it fires. The timer lives in the shared
 * SessionTimerHolder, so each new flag value cancels the previous timer before any new one starts.
 * Listeners are notified on the monitor's own coroutine scope.
 */
package app.bridevel

import kotlinx.coroutines.Dispatchers
import store.connection.StoreConnectionStateFacade
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class BelbetorSessionMonitor(
    private val observeStoreConnectionUseCase: StoreConnectionStateFacade,
    private val belbetorSessionTimer: SessionTimerHolder
) {

    interface SessionListener {
        fun onSessionChanged()
    }

    /**
     * A copy-on-write set lets listeners be added or removed while the timer callback iterates
     * over them, and ignores duplicate registrations.
     */
    val listeners = CopyOnWriteArraySet<SessionListener>()
    internal val scope =
        CoroutineScope(Dispatchers.Default + SupervisorJob())

    init {
        scope.launch {
            observeStoreConnectionUseCase.storeConnectionStateHolder.enabled
                .collect { isConnectedToStore ->
                    if (isConnectedToStore == true) {
                        // we're still connected to a store
                        belbetorSessionTimer.timer?.cancel()
                        belbetorSessionTimer.timer = null
                    } else {
                        // False and null both start a fresh countdown, and a repeated false value
                        // restarts it from zero.
                        belbetorSessionTimer.timer?.cancel()
                        belbetorSessionTimer.timer = null
                        // notifies the listeners once the session timer has run out
                        val sessionExpiredCallback: (TimerTask) -> Unit = {
                            scope.launch {
                                for (listener in listeners) {
                                    listener.onSessionChanged()
                                }
                            }
                        }
                        val timer = Timer()
                        val timerTask = FunctionTimerTask(sessionExpiredCallback)
                        timer.schedule(timerTask, (10 * 60 * 1000).toLong())
                        belbetorSessionTimer.timer = timer
                    }
                }
        }
    }
}
