/*
 * Holds an event flow and exposes the same instance as events.
 */
package app.landaro

import androidx.lifecycle.ViewModel
import app.util.flow.SingleLiveEventFlow

class EventsViewModel : ViewModel() {
    private val eventChannel = SingleLiveEventFlow<Any>()
    val events = eventChannel
}
