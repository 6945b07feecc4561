/*
 * Runs a screen-view callback while the lifecycle is at least STARTED, each time the key changes
 * or the lifecycle returns to STARTED. A lifecycle observer keeps a remembered flag in step with
 * the owner's state. The effect is keyed on both the key and that flag, so it relaunches on each
 * change but calls back only when started. ScreenViewEffectOnViewed passes a constant key, so it
 * fires on entry and on each return to started.
 */
package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun ScreenViewEffect(
    key: Any?,
    onScreenViewed: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Seeded from the current state, so the first composition can fire without waiting for an
    // event.
    var isLifecycleStateStarted by remember(lifecycleOwner) {
        mutableStateOf(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
    }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, _ ->
            isLifecycleStateStarted = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Example: ON_STOP sets the flag false and relaunches without a call; a later ON_START sets it
    // true, relaunches and calls onScreenViewed again.
    LaunchedEffect(key1 = ScreenViewEffectKey(key, isLifecycleStateStarted)) {
        if (isLifecycleStateStarted) {
            onScreenViewed()
        }
    }
}

@Composable
fun ScreenViewEffectOnViewed(
    onScreenViewed: () -> Unit,
) {
    val key = Unit
    ScreenViewEffect(key, onScreenViewed)
}
