/*
 * Exposes the latest event of a Lifecycle as Compose state. A StateEventObserver writes each event
 * into remembered state. It is registered inside a DisposableEffect and removed again through
 * LifecycleObserverDisposable. The state reads ON_ANY until the first event arrives, and
 * rememberLifecycleState wraps it in read-only derived state.
 */
package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle

@Composable
fun Lifecycle.rememberLifecycleEvent(): MutableState<Lifecycle.Event> {
    val eventState = remember {
        mutableStateOf(Lifecycle.Event.ON_ANY)
    }
    // Keying on the lifecycle means a different Lifecycle removes the old observer and registers a
    // new one.
    DisposableEffect(this) {
        val observer = StateEventObserver(eventState)
        addObserver(observer)
        LifecycleObserverDisposable(lifecycle = this@rememberLifecycleEvent, observer = observer)
    }
    return eventState
}

@Composable
fun Lifecycle.rememberLifecycleState(): State<Lifecycle.Event> {
    val eventState = rememberLifecycleEvent()
    return remember {
        derivedStateOf { eventState.value }
    }
}
