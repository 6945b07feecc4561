/*
 * When fired, launches a coroutine on the repository scope that zeroes its pending call count.
 */
package app.bridevel

import java.util.TimerTask
import kotlinx.coroutines.launch

class PendingCallsTimerTask(
    private val repository: BelbetorTripRepository
) : TimerTask() {
    override fun run() {
        repository.scope.launch { repository.pendingCalls = 0 }
    }
}
