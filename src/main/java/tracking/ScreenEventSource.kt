package tracking

import kotlinx.coroutines.flow.SharedFlow

/**
 * A source of the names of the screens the user sees, as they are tracked. Written from its
 * implementer, app.analytics8.ScreenEventTracker.
 */
interface ScreenEventSource {
    fun getEvents(): SharedFlow<String>
}
