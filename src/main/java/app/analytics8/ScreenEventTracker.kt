/*
 * Publishes tracked screen names to collectors through a shared flow that keeps the latest name
 * for late subscribers.
 */
package app.analytics8

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ScreenEventTracker : ScreenEventSink {

    /**
     * A replay of one with DROP_OLDEST lets tryEmit succeed without suspending; older names are
     * discarded.
     */
    private val screenEvents = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val screenEventsFlow: SharedFlow<String> = screenEvents.asSharedFlow()

    override fun getEvents(): SharedFlow<String> = screenEventsFlow

    override fun trackScreen(screenName: String) {
        screenEvents.tryEmit(screenName)
    }
}
