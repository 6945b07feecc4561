package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * The text layout callback of [TextWithLinks]: keeps the latest layout, so that taps can be mapped to character
 * offsets, and hands it on to the caller's [onTextLayout]. [kind] is the lambda's kind as its caller builds it (0).
 */
class LayoutResultRecorder(
    private val kind: Int,
    private val layoutResult: MutableState<TextLayoutResult?>,
    private val onTextLayout: (TextLayoutResult) -> Unit
) : (TextLayoutResult) -> Unit {

    override fun invoke(result: TextLayoutResult) {
        layoutResult.value = result
        onTextLayout(result)
    }
}
