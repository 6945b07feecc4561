package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> NavigateEffect(
    events: Flow<T>,
    onNavigate: suspend (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The state is read once per composition and is not observed, so the effect restarts only when
    // a recomposition sees a changed value.
    val isStarted = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    // When the key changes, the running collection is cancelled; collection happens only while the
    // lifecycle is at least STARTED.
    LaunchedEffect(isStarted) {
        if (isStarted) {
            events.collect { event ->
                onNavigate(event)
            }
        }
    }
}
