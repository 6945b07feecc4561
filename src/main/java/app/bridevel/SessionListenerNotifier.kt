package app.bridevel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Tells each listener of the monitor that the self-scan session has run out. */
internal class SessionListenerNotifier(
    private val monitor: BelbetorSessionMonitor,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (listener in monitor.listeners) {
            listener.onSessionChanged()
        }
    }
}
