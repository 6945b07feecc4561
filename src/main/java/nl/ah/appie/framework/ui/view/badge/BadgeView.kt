/*
 * Draws a count badge: a circle when the view is square, otherwise a pill made of two half-circle
 * caps joined by a rectangle, with the count centred on top. Colours and text size are read once
 * from styled attributes in init. onMeasure sizes the view from the text bounds plus padding and
 * stores those bounds in textBounds, which onDraw then reuses for vertical centring. Setting count
 * triggers a new layout pass, so the size follows the number of digits.
 */
package nl.ah.appie.framework.ui.view.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import app.fonts.brandTypeface
import app.helpers.StyleableAttributes
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

class BadgeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {
    private val countText: String
        get() = count.toString()

    var count: Int = 0
        set(value) {
            field = value
            // The width depends on how many digits the count has, so a new measure is requested;
            // that pass also refreshes textBounds for the next draw.
            requestLayout()
        }

    private val badgeRect = RectF()
    private val backgroundPaint = Paint()
    private val textPaint = Paint()
    /**
     * Filled by onMeasure and read again in onDraw, so drawing relies on a measure having run for
     * the current count.
     */
    private val textBounds = Rect()

    init {
        val styledAttributes = context
            .obtainStyledAttributes(
                attributeSet,
                StyleableAttributes.attrIdsSecondary,
                0,
                com.eldevex.albertheijn.R.style.AppTheme_Badge
            )
        // Indices refer to positions in attrIdsSecondary: 2 is the background colour, 1 the text
        // colour and 0 the text size; the OrThrow getters throw if neither the XML nor the
        // AppTheme_Badge default supplies a value.
        val backgroundColor = styledAttributes.getColorOrThrow(2)
        val textColor = styledAttributes.getColorOrThrow(1)
        val textSize = styledAttributes.getDimensionPixelSizeOrThrow(0).toFloat()
        // The TypedArray is returned to the pool here and must not be read after this line.
        styledAttributes.recycle()

        backgroundPaint.apply {
            color = backgroundColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        textPaint.apply {
            color = textColor
            flags = Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            this.textSize = textSize
        }

        // In the layout editor preview the brand typeface is skipped and the default typeface
        // stays.
        if (!isInEditMode) {
            textPaint.typeface = context.brandTypeface
        }
    }

    override fun onDraw(canvas: Canvas) {
        with(badgeRect) {
            // A square with the view's height as its side, at the left edge, is the bounding box
            // for the caps.
            this.set(0f, 0f, canvas.height.toFloat(), canvas.height.toFloat())
            if (canvas.width == canvas.height) {
                canvas.drawArc(this, 0f, 360f, true, backgroundPaint)
            } else {
                // The arc runs from 90 degrees (bottom) through 180 to 270 (top), which gives the
                // left half circle.
                canvas.drawArc(this, 90f, 180f, true, backgroundPaint)
                // The rectangle spans from the centre of the left cap to the centre of the right
                // one, and floor and ceil round outward so no gap shows at the seams. For a 30 by
                // 20 view it covers x from 10 to 20.
                canvas.drawRect(
                    floor(canvas.height / 2f),
                    0f,
                    ceil(canvas.width - canvas.height / 2f),
                    canvas.height.toFloat(),
                    backgroundPaint
                )
                // The square is shifted to the right edge; for 30 by 20 it now spans x from 10 to
                // 30.
                this.offset((canvas.width - canvas.height).toFloat(), 0f)
                canvas.drawArc(this, 270f, 180f, true, backgroundPaint)
            }
        }

        // The baseline sits at (height + text height) / 2. With a height of 20 and text 10 high
        // this gives 15, which centres the glyphs vertically.
        canvas.drawText(
            countText,
            canvas.width / 2f,
            (canvas.height + textBounds.height()) / 2f,
            textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        textPaint.getTextBounds(countText, 0, countText.length, textBounds)
        val desiredWidth = paddingLeft + textBounds.width() + paddingRight
        val desiredHeight = paddingTop + textBounds.height() + paddingBottom
        // The width never drops below the height, so a single digit gives a circle. With padding 4
        // on every side and text 7 by 10, the result is 18 by 18. The measure specs are not
        // consulted.
        setMeasuredDimension(max(desiredHeight, desiredWidth), desiredHeight)
    }
}
