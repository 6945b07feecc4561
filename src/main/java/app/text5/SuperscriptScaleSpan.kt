package app.text5

import android.text.TextPaint
import android.text.style.SuperscriptSpan

/**
 * Similar to [SuperscriptSpan] but scales the text in the span and shifts it by 5% of the
 * ascent.
 */
internal class SuperscriptScaleSpan(
    private val scale: Float,
) : SuperscriptSpan() {
    private val shiftRatio = 0.05f

    /**
     * Scales the text, then shifts the baseline so the scaled text's ascent, less 5%, lines up
     * with the original ascent, less 5%.
     */
    override fun updateDrawState(tp: TextPaint) {
        val originalAscent = tp.ascent()

        tp.textSize *= scale

        val newFontMetricsAscent = tp.fontMetrics.ascent

        // Both ascents are negative, so a scale below 1 gives a negative shift, which raises the
        // text.
        tp.baselineShift +=
            (
                originalAscent -
                    (shiftRatio * originalAscent) -
                    (newFontMetricsAscent - (shiftRatio * newFontMetricsAscent))
            ).toInt()
    }

    override fun updateMeasureState(tp: TextPaint) {
        // Measuring uses the same size and shift so layout matches what is drawn.
        updateDrawState(tp)
    }
}
