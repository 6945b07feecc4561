package keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat

/**
 * The keyboard's size and animation as the window's IME insets report them, collected by
 * [KeyboardStateCollector] on the composition's view while this is composed.
 */
@Composable
fun rememberKeyboardState(): KeyboardState {
    val view = LocalView.current
    val state = remember { mutableStateOf(KeyboardState(keyboardSize = 0, isKeyboardAnimating = false)) }
    DisposableEffect(view) {
        KeyboardStateCollector(view, state, 0).register()
        onDispose { ViewCompat.setWindowInsetsAnimationCallback(view, null) }
    }
    return state.value
}
