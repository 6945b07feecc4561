/*
 * Emits true into a shared flow without suspending. One buffer slot holds a pending signal, later
 * signals are dropped, and nothing is replayed to late collectors.
 */
package app.refresh

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedRefreshTrigger : RefreshTrigger {
    val events = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    override fun trigger() {
        events.tryEmit(true)
    }
}
