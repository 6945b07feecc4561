package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

/**
 * The tap callback of [PressIndicatorCoroutine]: reports the character offset under a tap on the laid-out text.
 * [kind] is the lambda's kind as its caller builds it (0, the one kind).
 */
class PressIndicatorOnTap(
    private val kind: Int,
    private val layoutResult: MutableState<TextLayoutResult?>,
    private val onPress: (Int) -> Unit
) : (Offset) -> Unit {

    override fun invoke(pressPosition: Offset) {
        // Taps that land before the first layout, while the result is still null, are ignored.
        layoutResult.value?.let { onPress(it.getOffsetForPosition(pressPosition)) }
    }
}
