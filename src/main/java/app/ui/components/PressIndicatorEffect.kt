/*
 * Turns taps on laid-out text into character offsets by mapping each tap position through the
 * latest TextLayoutResult held in state.
 */
package app.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.TextLayoutResult

/**
 * Reports the character offset under each tap on the laid-out text.
 */
private suspend fun PressIndicatorEffect(
	dragScope: PointerInputScope,
	layoutResult: MutableState<TextLayoutResult?>,
	onPress: (Int) -> Unit,
) {
	// Taps that arrive before layoutResult holds a value are dropped. The call suspends while it
	// listens for gestures.
	dragScope.detectTapGestures(
		onTap = { pressPosition ->
			layoutResult.value?.let { onPress(it.getOffsetForPosition(pressPosition)) }
		}
	)
}
