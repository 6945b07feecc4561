package forms2

import com.oblanor.oblanor_android_sdk.ui.states.FormState

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Singleton Object\
 * Thread Safe Event Production Mechanism
 * 
 * @field events This is a SharedFlow for an event-bus type system of events
 * @field scope Exposes the SharedFlow as a read-only flow
 */
object FormEvents {
    /**
     * This is created once per process, so every collector of scope sees the same stream.
     */
    private val events: MutableSharedFlow<FormState> = MutableSharedFlow()
    val scope: kotlinx.coroutines.flow.SharedFlow<FormState> = events.asSharedFlow()
    suspend fun emit(state: FormState) = events.emit(state)

    /**
     * Event data by name (the form's metadata and posted categories), in the order first added;
     * shared by every caller of this singleton.
     */
    val history = linkedMapOf<String, String>()
    val pending = linkedMapOf<String, String>()
}
