package spans

import android.text.TextPaint
import android.text.style.SuperscriptSpan

/**
 * Draws a price's cents raised and smaller: the text is scaled by [scale], and its baseline moved so
 * that its ascent, less [shiftRatio] of it, lines up with the original ascent, less the same part.
 */
class CentsSpan(
    private val shiftRatio: Float,
    private val scale: Float,
) : SuperscriptSpan() {

    override fun updateDrawState(tp: TextPaint) {
        val originalAscent = tp.ascent()
        tp.textSize *= scale
        val scaledAscent = tp.fontMetrics.ascent
        tp.baselineShift +=
            (originalAscent - shiftRatio * originalAscent - (scaledAscent - shiftRatio * scaledAscent)).toInt()
    }

    override fun updateMeasureState(tp: TextPaint) {
        updateDrawState(tp)
    }
}
