/*
 * Draws an image span using a mutated copy of its drawable that carries the span's alpha, tint
 * list and state set, and places it vertically against the text line. draw builds that copy on
 * first use, and again after the weak reference is cleared, so alpha, tint and stateSet set later
 * only show up once the copy is rebuilt. getSize reports the drawable's right bound as the span
 * width and keeps the line's font metrics.
 */
package widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.util.StateSet
import java.lang.ref.WeakReference

class TintedImageSpan(
    resourceId: Int,
    verticalAlignment: Int,
    context: Context
) : ImageSpan(context, resourceId, verticalAlignment) {

    @JvmField
    var drawableRef: WeakReference<Drawable>? = null
    @JvmField
    var alpha = 255
    @JvmField
    var tint: ColorStateList? = null

    // Assume default state
    @JvmField
    var stateSet: IntArray = StateSet.WILD_CARD

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        var d = drawableRef?.get()

        if (d == null) {
            d = drawable.mutate()
            d.alpha = this.alpha
            d.setTintList(this.tint)
            d.setState(this.stateSet)
            drawableRef = WeakReference(d)
        }

        // Save and restore keep the translate from shifting whatever the canvas draws next.
        canvas.save()
        var transY: Int
        if (mVerticalAlignment == 3) {
            // Centers the drawable on the text's font metrics around the baseline
            val fontMetrics = paint.fontMetricsInt
            // For example, y=100, ascent=-20, descent=5 and a height of 16 give 100+5-12-8 = 85
            // for the drawable's top.
            transY = y + fontMetrics.descent -
                    (fontMetrics.descent - fontMetrics.ascent) / 2 -
                    d.bounds.height() / 2
        } else {
            // This first puts the drawable's bottom on the line bottom. It then moves up by the
            // descent for baseline alignment, or by the negative ascent when the alignment is 2.
            transY = bottom - d.bounds.bottom
            if (mVerticalAlignment == ALIGN_BASELINE) {
                transY -= paint.fontMetricsInt.descent
            } else if (mVerticalAlignment == 2) {
                transY += paint.fontMetricsInt.ascent
            }
        }

        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        val d = drawable
        val rect = d.bounds
        // Copying the paint's metrics means the image never changes the line height, whatever its
        // size.
        if (fmi != null) {
            val pfmi = paint.fontMetricsInt
            fmi.ascent = pfmi.ascent
            fmi.descent = pfmi.descent
            fmi.top = pfmi.top
            fmi.bottom = pfmi.bottom
        }
        // The width is taken from bounds.right, the same bounds draw relies on.
        return rect.right
    }
}
