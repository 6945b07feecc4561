/*
 * Draws a count as centered text on a filled badge: a circle when the view is square, otherwise a
 * pill made of two half circles joined by a rectangle. Colors and text size come from styled
 * attributes, with Widget_Appie_BadgeView as the default style. Setting count triggers a new
 * measure, and onMeasure stores the text bounds that onDraw later uses to place the baseline.
 */
package nl.ah.appie.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.eldevex.albertheijn.R
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import app.fonts.brandTypeface
import app.helpers.StyleableAttributes
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

class BadgeView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    private val bounds = RectF()
    private val fillPaint = Paint()
    private val textPaint = Paint()
    private val textBounds = Rect()

    init {
        var textColor: Int
        var fillColor: Int
        var textSize: Int


        // The getOrThrow calls throw if an attribute resolves to nothing, so the default style
        // must define all three.
        context.obtainStyledAttributes(
            attrs,
            StyleableAttributes.attrIdsSecondary,
            0,
            R.style.Widget_Appie_BadgeView
        ).apply {

            // Attribute indices: 2 = fill color, 1 = text color, 0 = text size
            fillColor = getColorOrThrow(2)
            textColor = getColorOrThrow(1)
            textSize = getDimensionPixelSizeOrThrow(0)

            recycle()
        }

        fillPaint.color = fillColor
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true

        textPaint.color = textColor
        textPaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = textSize.toFloat()

        // Layout previews (edit mode) keep the default typeface.
        if (!isInEditMode) {
            textPaint.typeface = context.brandTypeface
        }
    }

    /**
     * The measured size depends on the digits, so each change asks for a new layout, not just a
     * redraw.
     */
    var count = 0
        set(value) {
            field = value
            requestLayout()
        }

    private val text: String
        get() = count.toString()

    override fun onDraw(canvas: Canvas) {
        bounds.set(0F, 0F, canvas.height.toFloat(), canvas.height.toFloat())

        if (canvas.width == canvas.height) {
            canvas.drawArc(bounds, 0F, 360F, true, fillPaint)

        } else {
            // Pill case, for example 30 wide and 20 high: the left half circle fills 0 to 20, the
            // rectangle runs from 10 to 20, and then the bounds shift by 10 to 10..30 for the
            // right half, which starts at 270 degrees.
            canvas.drawArc(bounds, 90F, 180F, true, fillPaint)
            canvas.drawRect(
                floor(canvas.height.toFloat() / 2),
                0F,
                ceil(canvas.width - canvas.height / 2f),
                canvas.height.toFloat(),
                fillPaint
            )
            bounds.offset(canvas.width - canvas.height.toFloat(), 0F)
            canvas.drawArc(bounds, 270F, 180F, true, fillPaint)
        }

        // Draw text
        canvas.drawText(
            text,
            canvas.width / 2f,
            (canvas.height.toFloat() + textBounds.height()) / 2,
            textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val width = textBounds.width() + paddingLeft + paddingRight
        val height = textBounds.height() + paddingTop + paddingBottom
        // Width never drops below height, so a single digit gives a square view and therefore a
        // full circle; the measure specs are not consulted.
        val desiredWidth = max(height, width)

        setMeasuredDimension(desiredWidth, height)
    }

}
