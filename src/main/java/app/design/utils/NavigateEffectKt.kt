package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> NavigateEffect(
    events: Flow<T>,
    onNavigate: suspend (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The lifecycle is observed, so collection starts on STARTED and is cancelled on STOPPED.
    // When the key changes, the running collection is cancelled; collection happens only while the
    // lifecycle is at least STARTED.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            events.collect { event ->
                onNavigate(event)
            }
        }
    }
}
