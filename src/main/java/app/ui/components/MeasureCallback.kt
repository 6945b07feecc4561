/*
 * Wraps a text-layout callback: it runs the given block first, then records the line count and,
 * for multi-line text, the largest line right edge into shared cells.
 */
package app.ui.components

import androidx.compose.ui.text.TextLayoutResult
import holders.FloatCell
import holders.IntCell

/**
 * Adapter class for Compose callbacks and received data.
 */
class MeasureCallback (
    val block: (TextLayoutResult) -> Unit,
    val countHolder: IntCell, val widthHolder: FloatCell,
) : (TextLayoutResult) -> Unit {
    override fun invoke(style: TextLayoutResult) {
        block(style)

        val lineCount = style.lineCount
        this@MeasureCallback.countHolder.value = lineCount

        // Single-line text leaves the stored width as it was.
        if (lineCount <= 1) {
            return
        }

        widthHolder.value = (0 until lineCount).map(style::getLineRight).max()
    }
}
