package forms2

import com.oblanor.oblanor_android_sdk.ui.states.FormState

import tj.k_2
import kotlinx.coroutines.flow.MutableSharedFlow
import tj.s0_2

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
    private val events: MutableSharedFlow<FormState> = s0_2.b(0, 0, null, 7)
    val scope: kotlinx.coroutines.flow.SharedFlow<FormState> = k_2.a(events)
    suspend fun emit(state: FormState) = events.a(state)

    /**
     * These untyped lists are shared by every caller of this singleton.
     */
    val history = arrayListOf<Any>()
    val pending = arrayListOf<Any>()
}
