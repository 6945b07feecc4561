/*
 * Shows a BigDecimal price as right-aligned text whose last digits carry a CentsSpan, draws a
 * small square just before those digits, and trims the view's height around the digits. Assigning
 * price runs setText, which builds the spanned text and an optional content description.
 * initPaints derives a half-size cents paint, the square's size and the digit height, and it runs
 * again whenever text size or color changes. onMeasure then computes baselineOffset and
 * centsWidth, which getBaseline and onDraw read. Only price is carried across saved instance
 * state, through StateSaver.
 */
package nl.ah.appie.component.price

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.textview.MaterialTextView
import attributes.PriceViewStyleable
import formatting.PriceFormatter
import spans.CentsSpan
import typography.FontWeight
import java.math.BigDecimal
import kotlin.math.ceil

class PriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    /**
     * The view's own paint object, so it follows later paint changes; centsTextPaint is a separate
     * half-size copy that only initPaints refreshes.
     */
    private lateinit var eurosTextPaint: TextPaint
    private lateinit var centsTextPaint: TextPaint

    private var strokeWidth = 0F
    private var centsWidth = 0F
    private var digitHeight = 0
    private var baselineOffset = 0

    /**
     * Saved and restored through StateSaver; restoring goes through this setter, so the text and
     * description are rebuilt.
     */
    @State
    var price: BigDecimal? = null
        set(value) {
            field = value
            if (value == null) {
                text = null
                contentDescription = null
            } else {
                setText(value)
            }
        }

    /**
     * Read only inside setText, so a change applies from the next price assignment.
     */
    var contentDescriptionEnabled: Boolean = true

    /**
     * Set this before price: setText uses it to pick the separator, and onMeasure uses it for the
     * cents length.
     */
    var widerLook: Boolean = false

    private val centsCharLength: Int
        get() = if (widerLook) 3 else 2

    init {
        if (!isInEditMode) {
            typeface = FontWeight.EXTRA_BOLD.toTypeface(context)
        }

        context.obtainStyledAttributes(attrs, PriceViewStyleable.attributes, defStyleAttr, 0)
            .apply {
                widerLook = getBoolean(0, false)
                recycle()
            }

        gravity = Gravity.END
        initPaints()
    }

    private fun setText(price: BigDecimal) {
        val priceFormatter = PriceFormatter
        // Dots are removed, so the cents span covers the last two characters; with widerLook a dot
        // becomes a space, and the span covers that space plus the two digits (three characters).
        val formattedPrice = priceFormatter.format(price).replace(".", if (widerLook) " " else "")
        val span = SpannableString(formattedPrice)
        span.setSpan(
            CentsSpan(0.05f, 0.5f),
            span.length - centsCharLength, span.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = span

        contentDescription = if (contentDescriptionEnabled) {
            priceFormatter
                .describe(price, null)
                .toText(resources)
        } else {
            null
        }
    }

    private fun initPaints() {
        // Both paints must exist before onMeasure and onDraw run, which is why init calls this and
        // the text size and color overrides call it again.
        eurosTextPaint = paint
        centsTextPaint = TextPaint(paint)

        with(centsTextPaint) {
            textSize *= 0.50F
        }
        // The square's side scales with the text, e.g. a 30 px text size gives a 4 px square.
        strokeWidth = eurosTextPaint.textSize / 7.5f

        val rect = Rect()
        // Bounds of all ten digits give the ink height of digits alone, without the font's ascent
        // and descent padding.
        eurosTextPaint.getTextBounds(
            "0123456789", 0, 10, rect
        )
        digitHeight = rect.height()
    }

    override fun getBaseline(): Int {
        return super.getBaseline() - baselineOffset
    }

    override fun onDraw(canvas: Canvas) {
        // Shifts the text up by baselineOffset to fit the shortened height, then undoes the shift
        // so the square is placed in unshifted coordinates.
        canvas.translate(0.0f, -baselineOffset.toFloat())
        super.onDraw(canvas)
        canvas.translate(0.0f, baselineOffset.toFloat())

        // Draws a square dot in front of the cents
        if (centsWidth != 0.0f) {
            // The square's left edge is centsWidth left of the right padding, so with END gravity
            // it sits just before the cents.
            val x = measuredWidth - centsWidth - paddingRight
            val x2 = x + strokeWidth
            val y = measuredHeight - strokeWidth
            val y2 = y - ceil(eurosTextPaint.fontMetrics.bottom.toDouble() - baselineOffset)
                    .toFloat() - paddingBottom
            canvas.drawRect(x, y2, x2, y2 + strokeWidth, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mode = View.MeasureSpec.getSize(heightMeasureSpec)
        if (mode != measuredHeight) {
            // A quarter of the free space beyond the digits is trimmed at top and bottom, e.g.
            // height 100, padding 10+10, digitHeight 40 gives (100-20-40)/4 = 10, so the height
            // becomes 80.
            baselineOffset = (measuredHeight - paddingTop - paddingBottom - digitHeight) / 4
            setMeasuredDimension(measuredWidth, measuredHeight - baselineOffset * 2)
        }

        // Measures the cents characters with the smaller paint so onDraw knows how far left of the
        // right edge the square goes.
        if (text.length > 1) {
            centsWidth = centsTextPaint.measureText(
                text.subSequence(text.length - centsCharLength, text.length).toString()
            )
        } else {
            centsWidth = 0F
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // StateSaver takes the price out of the bundle and hands back the parent state for super.
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
    }

    override fun onSaveInstanceState(): Parcelable {
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    /**
     * super updates the shared paint, and initPaints then recopies it into the cents paint and
     * recomputes the derived sizes.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        initPaints()
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        initPaints()
    }
}
