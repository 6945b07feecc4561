/*
 * Shortens text to what fits on its first line, once per layout pass. On visual overflow it keeps
 * the words before the last one cut by the first line's visible end, then adds a non-breaking
 * space and an ellipsis. The next layout after a cut only records its width, and a later layout at
 * a different width restores the full text.
 */
package app.design.utils

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class EllipsizedTextCallback(
    val text: String,
    val onEllipsizedVisibilityChange: (Boolean) -> Unit,
    val resetPending: MutableState<Boolean>,
    val lastLayoutWidth: MutableIntState,
    val displayedText: MutableState<String>,
    val isEllipsized: MutableState<Boolean>
) : Function1<TextLayoutResult, Unit> {
    override fun invoke(result: TextLayoutResult) {
        val layoutWidth = result.size.width

        if (resetPending.value) {
            lastLayoutWidth.intValue = layoutWidth
            resetPending.value = false
        } else if (lastLayoutWidth.intValue != layoutWidth) {
            displayedText.value = text
        }

        if (result.hasVisualOverflow && !displayedText.value.contains('…')) {
            val visibleEnd = result.getLineEnd(0, true)
            // Drop the last, possibly cut, word of the visible part of the first line.
            val breakIndex = if (visibleEnd in 0..text.lastIndex) {
                // For text "Apple pie recipe" with visible end 12, the prefix "Apple pie re" drops
                // "re", leaving "Apple pie", whose last index is 8.
                text.substring(0, visibleEnd)
                    .split(' ')
                    .takeIf { it.size > 1 }
                    ?.dropLast(1)
                    ?.joinToString(" ")
                    ?.lastIndex ?: -1
            } else {
                -1
            }

            // When only one word is visible, breakIndex stays -1 and only a non-breaking space is
            // shown, which sets the visibility flag to false.
            displayedText.value = if (breakIndex >= 0) {
                text.substring(0, breakIndex + 1) + "\u00A0…"
            } else {
                "\u00A0"
            }
            resetPending.value = true
        }

        val nowEllipsized = displayedText.value != "\u00A0"
        if (isEllipsized.value != nowEllipsized) {
            isEllipsized.value = !isEllipsized.value
            onEllipsizedVisibilityChange(isEllipsized.value)
        }
    }
}
