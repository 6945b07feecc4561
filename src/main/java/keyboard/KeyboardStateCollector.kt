/*
 * Tracks the software keyboard's height and animation state in a Compose MutableState, driven by
 * window inset animations on one view. register installs the callback and must be called before
 * the keyboard animates. onStart and onEnd set and clear the animating flag, and onProgress writes
 * the size on every frame. Each update copies the current state, so the other field keeps its
 * value.
 */
package keyboard

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardStateCollector(
    private val view: View,
    private val state: MutableState<KeyboardState>,
    private val offset: Int
) {
    fun register() {
        // This sets the view's only inset animation callback, replacing any callback installed
        // earlier.
        ViewCompat.setWindowInsetsAnimationCallback(view, KeyboardStateInsetsListener(state, offset))
    }

    private class KeyboardStateInsetsListener(
        val state: MutableState<KeyboardState>,
        val offset: Int
    ) : WindowInsetsAnimationCompat.Callback(1) {
        override fun onStart(

            animation: WindowInsetsAnimationCompat,
            bounds: WindowInsetsAnimationCompat.BoundsCompat
        ): WindowInsetsAnimationCompat.BoundsCompat {
            // Only animations that include the IME type change the flag; other inset animations,
            // such as system bars, are ignored.
            if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
                state.value = state.value.copy(isKeyboardAnimating = true)
            }
            return bounds
        }

        override fun onProgress(
            insets: WindowInsetsCompat,
            runningAnimations: MutableList<WindowInsetsAnimationCompat>
        ): WindowInsetsCompat {
            if (runningAnimations.any { it.typeMask and WindowInsetsCompat.Type.ime() != 0 }) {
                // The size is the IME bottom inset minus offset, and it can go negative: with the
                // keyboard hidden (bottom 0) and offset 48, it is -48.
                state.value =
                    state.value.copy(keyboardSize = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - offset)
            }
            return insets
        }

        override fun onEnd(animation: WindowInsetsAnimationCompat) {
            if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
                state.value = state.value.copy(isKeyboardAnimating = false)
            }
        }

    }
}
