/*
 * Runs a suspend callback each time an event of the chosen type is emitted into the shared flow.
 * Collection starts at construction in a scope of its own on the default dispatcher. That scope is
 * not kept in a field, so nothing here can cancel it.
 */
package datachanged

import kotlinx.coroutines.Dispatchers
import app.datachanged.FlutterDataListener
import app.datachanged.FlutterEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class BaseDataChangedListener(private val eventType: FlutterEventType, private val onEachEvent: suspend () -> Unit) : FlutterDataListener {
    /**
     * There is no replay or buffer: emit suspends until the collector takes the event, and an
     * event emitted before collection starts is dropped.
     */
    override val flow = MutableSharedFlow<FlutterEventType>()

    init {
        // Because run makes the new scope the receiver, launchIn(this) below launches in that
        // scope.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).run {
            flow.filter { it == eventType }
                .onEach {
                    // If the callback throws, collection ends for good and later events are
                    // ignored.
                    onEachEvent.invoke()
                }
                .launchIn(this)
        }
    }
}
