/*
 * A lifecycle observer that sets visible to true on every ON_START and calls onStop, if given, on
 * every ON_STOP. It ignores other events and never sets visible back to false.
 */
package app.buttons

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class VisibilityObserver(
    val onStop: Function0<Unit>?,
    val visible: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            visible.value = true
        }
        if (event == Lifecycle.Event.ON_STOP) {
            onStop?.invoke()
        }
    }
}
