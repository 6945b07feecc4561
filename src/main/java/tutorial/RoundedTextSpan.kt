/*
 * Draws a run of text as a pill: a rounded rectangle in one colour, with the text on top in
 * another. getSize reserves the width and extra line height, and draw paints the rectangle first
 * and then the text. Padding and radius come from dimension resources, read once in the
 * constructor.
 */
package tutorial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import kotlin.math.roundToInt
import widgets.ResourceDimens

class RoundedTextSpan(
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val textColor: Int,
    context: Context
) : ReplacementSpan() {
    private val cornerRadius: Float =
        ResourceDimens.getDimension(context, com.eldevex.albertheijn.R.dimen.dimen_4).toFloat()
    private val horizontalPadding: Int =
        ResourceDimens.getDimension(context, com.eldevex.albertheijn.R.dimen.dimen_5).toInt()
    /**
     * This inset moves only the text to the right inside the rectangle; getSize leaves it out of
     * the width.
     */
    private val horizontalInset: Int =
        ResourceDimens.getDimension(context, com.eldevex.albertheijn.R.dimen.dimen_4).toInt()
    private val verticalPadding: Int =
        ResourceDimens.getDimension(context, com.eldevex.albertheijn.R.dimen.dimen_4).toInt()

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
        val fontMetrics = paint.fontMetrics

        // The box runs from the pen position to the measured text width plus padding on both
        // sides, and it reaches verticalPadding beyond the font's top and bottom around baseline
        // y.
        val rectF = RectF(
            x,
            y + fontMetrics.top - verticalPadding,
            x + paint.measureText(text, start, end) + horizontalPadding * 2,
            y + fontMetrics.bottom + verticalPadding
        )

        // The shared Paint's colour is overwritten here, and it stays set to textColor after draw
        // returns.
        paint.color = backgroundColor
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)

        paint.color = textColor
        canvas.drawText(text, start, end, x + horizontalPadding + horizontalInset, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
        // The metrics can be null when only the width is wanted; when they are given, moving top
        // and bottom outward makes the line tall enough for the padded box.
        fontMetricsInt?.let {
            it.top -= verticalPadding
            it.bottom += verticalPadding
        }
        // For example, text measuring 40.4 px with horizontalPadding 6 rounds to 40, giving a
        // width of 52.
        return (paint.measureText(text, start, end).roundToInt() + horizontalPadding * 2)
    }
}
