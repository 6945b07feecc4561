/*
 * Draws a filled circular bullet in the leading margin of a span's first line. It reserves the
 * bullet's diameter plus a gap as the margin.
 */
package app.text5

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletSpan(private val gapWidth: Int, private val bulletRadius: Int) : LeadingMarginSpan {

    private var bulletPath: Path? = null

    override fun getLeadingMargin(first: Boolean): Int {
        // Every line gets the same margin, so wrapped lines align with the first one; for example,
        // radius 4 and gap 8 give 16 pixels.
        return 2 * bulletRadius + gapWidth
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Only the line where the span starts gets a bullet. The text must be Spanned, or the cast
        // throws.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = paint.style
            paint.style = Paint.Style.FILL
            // Ascent is negative, so an ascent of -20 puts the centre 8 pixels above the baseline.
            val yPosition = baseline + paint.fontMetrics.ascent * 0.4f
            // dir is 1 or -1, so the centre sits one radius inside the margin edge for either text
            // direction.
            val xPosition = x + dir * bulletRadius
            // With hardware acceleration, a cached circle path centred at the origin is drawn
            // after translating the canvas to the bullet position.
            if (canvas.isHardwareAccelerated) {
                if (bulletPath == null) {
                    bulletPath = Path().apply {
                        addCircle(0.0f, 0.0f, bulletRadius.toFloat(), Path.Direction.CW)
                    }
                }
                canvas.save()
                canvas.translate(xPosition.toFloat(), yPosition)
                canvas.drawPath(bulletPath!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(xPosition.toFloat(), yPosition, bulletRadius.toFloat(), paint)
            }
            // Restores the caller's paint style, which was switched to FILL for the bullet.
            paint.style = style
        }
    }
}
