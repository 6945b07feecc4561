/*
 * Shows a BigDecimal price as text, with the cents shrunk by a superscript span and a small filled
 * square drawn just left of the cents. Setting price builds the styled text and content
 * description. initPaints derives the cents paint and digit height, and onMeasure uses them to
 * trim the height and measure the cents width. onDraw then uses those values to lift the text and
 * place the square. The price is kept across state saving through a Bundle.
 */
package nl.ah.appie.framework.ui.price.price

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import typography.FontWeight
import priceformat.PriceFormatter
import app.text5.SuperscriptScaleSpan
import styleable.PriceViewStyleable
import com.google.android.material.textview.MaterialTextView
import java.math.BigDecimal
import kotlin.math.ceil

class PriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr) {
    private val centsSpaced: Boolean
    private lateinit var eurosTextPaint: TextPaint
    private lateinit var centsTextPaint: TextPaint
    private var euroWidth = 0f
    private var centsWidth = 0f
    private var digitHeight = 0
    private var baselineShift = 0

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
    private var centsSizeRatio = 0.5f
    var contentDescriptionEnabled = true

    /**
     * The span covers the separator space plus the two digits when spaced, or just the two digits
     * once "." is removed.
     */
    private val centsCharLength: Int
        get() = if (centsSpaced) 3 else 2

    init {
        if (!isInEditMode) {
            typeface = FontWeight.EXTRA_BOLD.toTypeface(context)
        }

        // Index 0 is read as centsSpaced and index 1 as the cents ratio, with defaults false and
        // 0.5.
        val array = context.obtainStyledAttributes(attrs, PriceViewStyleable.attributes, defStyleAttr, 0)
        centsSpaced = array.getBoolean(0, false)
        centsSizeRatio = array.getFloat(1, 0.5f)
        array.recycle()

        gravity = Gravity.END

        // This runs after the typeface is set so that the copied cents paint carries it too.
        initPaints()
    }

    private fun setText(price: BigDecimal) {
        val decimalFormat = PriceFormatter.decimalFormat
        val text = PriceFormatter.format(price).replace(".", if (centsSpaced) " " else "")
        val string = SpannableString(text)
        // If the formatted text were "1.99", the spaced form "1 99" gets the span on " 99" and the
        // plain form "199" gets it on "99".
        string.setSpan(SuperscriptScaleSpan(centsSizeRatio), string.length - centsCharLength, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(string)
        contentDescription = if (contentDescriptionEnabled) {
            // A zero price is passed to the formatter as null.
            val priceForContentDescription = if (price == BigDecimal.ZERO) null else price
            PriceFormatter.contentDescription(priceForContentDescription).resolve(resources)
        } else {
            null
        }
    }

    override fun getBaseline(): Int =
        super.getBaseline() - baselineShift

    fun initPaints() {
        // The euro paint aliases the view's own paint, but the cents paint is a copy. For textSize
        // 40 and ratio 0.5 the cents size is 20 and euroWidth is about 5.33.
        eurosTextPaint = paint
        centsTextPaint = TextPaint(paint)
        centsTextPaint.textSize = centsTextPaint.textSize * centsSizeRatio
        euroWidth = eurosTextPaint.textSize / 7.5f
        val bounds = Rect()
        eurosTextPaint.getTextBounds("0123456789", 0, 10, bounds)
        digitHeight = bounds.height()
    }

    final override fun onDraw(canvas: Canvas) {
        // The translation is undone before the square is drawn, so the square uses the unshifted
        // view coordinates.
        canvas.translate(0f, -baselineShift.toFloat())
        super.onDraw(canvas)
        canvas.translate(0f, baselineShift.toFloat())

        if (centsWidth != 0f) {
            // The square's left edge is where the right-aligned cents begin, and it is lifted off
            // the bottom by the font's bottom metric minus the shift.
            val euroStartX = measuredWidth - centsWidth - paddingRight
            val euroStopX = euroStartX + euroWidth
            val euroStartY = measuredHeight - euroWidth - ceil(eurosTextPaint.fontMetrics.bottom.toDouble() - baselineShift).toFloat() - paddingBottom
            val euroStopY = euroStartY + euroWidth
            canvas.drawRect(euroStartX, euroStartY, euroStopX, euroStopY, paint)
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This only shrinks when the height did not come out at the spec size; otherwise the
        // previous baselineShift is kept. For a measured height of 60, no padding and digitHeight
        // 28, the shift is 8 and the height becomes 44.
        if (MeasureSpec.getSize(heightMeasureSpec) != measuredHeight) {
            baselineShift = (measuredHeight - paddingTop - paddingBottom - digitHeight) / 4
            setMeasuredDimension(measuredWidth, measuredHeight - baselineShift * 2)
        }

        // Needs at least two characters before taking the cents suffix; shorter text resets the
        // width to zero.
        if (text.length > 1) { // Guard for when no text is set.
            // The cents paint is used here so the width matches the smaller superscripted digits
            // that onDraw offsets from.
            centsWidth = centsTextPaint.measureText(text.subSequence((text.length - centsCharLength), text.length).toString())
        } else {
            centsWidth = 0f
        }
    }

    final override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // The price is restored through its setter, which rebuilds the text before the wrapped
        // parent state is applied.
        if (parcelable is Bundle) {
            price = parcelable.getSerializable("PRICE") as? BigDecimal
            super.onRestoreInstanceState(parcelable.getParcelable("SUPER_STATE"))
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    final override fun onSaveInstanceState(): Parcelable =
        Bundle().apply {
            putParcelable("SUPER_STATE", super.onSaveInstanceState())
            putSerializable("PRICE", price)
        }

    override fun setTextColor(color: Int) {
        // The cents paint is a copy, so it is rebuilt after any colour or size change.
        super.setTextColor(color)
        initPaints()
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        initPaints()
    }
}
