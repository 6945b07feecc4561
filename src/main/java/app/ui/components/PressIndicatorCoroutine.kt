package app.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.TextLayoutResult
import kotlin.Unit

/**
 * Pointer input handler of [TextWithLinks]: waits for taps and hands each one to [PressIndicatorOnTap].
 */
class PressIndicatorCoroutine(
    private val state: MutableState<TextLayoutResult?>,
    private val onPress: (Int) -> Unit
) {

    /**
     * Builds one tap callback per pointer-input run; it reads the layout state at tap time, so a
     * relayout needs no restart.
     */
    suspend operator fun invoke(scope: PointerInputScope) {
        val tapCallback = PressIndicatorOnTap(0, state, onPress)

        scope.detectTapGestures(onTap = tapCallback)
    }
}
