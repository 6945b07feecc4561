/*
 * Lifecycle observer that copies each event it receives into the given Compose state, so
 * composables reading that state recompose on lifecycle changes.
 */
package app.design.utils

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

class StateEventObserver(
    private val eventState: MutableState<Lifecycle.Event>,
) : LifecycleEventObserver {
    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        eventState.value = event
    }
}
