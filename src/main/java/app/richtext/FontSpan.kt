package app.richtext

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Span that applies a typeface and, if non-zero, a letter spacing
 * to the text it covers.
 */
internal class FontSpan(
    val typeface: Typeface,
    val letterSpacing: Float
) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        FontApplier.apply(ds, typeface, letterSpacing)
    }

    /**
     * Measurement must use the same typeface and spacing as drawing, or line widths and wrapping
     * would not match the drawn text.
     */
    override fun updateMeasureState(paint: TextPaint) {
        FontApplier.apply(paint, typeface, letterSpacing)
    }

    companion object {
        const val NONE = 0
    }

    object FontApplier {
        fun apply(paint: Paint, tf: Typeface, letterSpacing: Float) {
            val oldStyle = paint.typeface?.style ?: FontSpan.NONE
            val want = tf.style
            // Styles the previous typeface had but the new one lacks are faked
            val missing: Int = oldStyle and want.inv()
            // Bitwise masking keeps only the bold bit of the styles being lost; zero means the new
            // typeface already covers bold or the old one never had it.
            if (missing and Typeface.BOLD != FontSpan.NONE) {
                paint.setFakeBoldText(true)
            }
            if (missing and Typeface.ITALIC != FontSpan.NONE) {
                // A negative skew leans glyphs right, imitating italic when the new typeface has
                // no italic style of its own.
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf

            // Zero leaves the paint's existing letter spacing untouched instead of resetting it,
            // so an outer span's spacing survives.
            if (letterSpacing != 0f) {
                paint.letterSpacing = letterSpacing
            }
        }
    }


}
