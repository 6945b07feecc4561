package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle

@Composable
fun ScreenViewEffect(
    key: Any?,
    onScreenViewed: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val isLifecycleStateStarted = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    // The started flag is part of the key, so each return to STARTED restarts the effect and fires
    // onScreenViewed again.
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
    // A constant key means only lifecycle changes re-trigger the callback.
    val key = Unit
    ScreenViewEffect(key, onScreenViewed)
}
