/*
 * A text view that, under an AT_MOST width constraint, narrows itself to its widest laid-out line
 * rather than the full available width. It measures twice: first normally to obtain a layout, then
 * again capped at that content width plus compound padding.
 */
package nl.ah.appie.util.view

import android.content.Context
import android.util.AttributeSet
import widgets.TextViewBase
import kotlin.math.ceil

open class SnugFitTextView : TextViewBase {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // EXACTLY and UNSPECIFIED widths keep the first measurement.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST) return

        val textLayout = layout ?: return

        // For example, line widths 120.3 and 98.7 give 121, and a layout with no lines gives 0.
        val maxWidth =
            ceil((0 until textLayout.lineCount).maxOfOrNull(textLayout::getLineMax) ?: 0f).toInt()

        val actualWidth = compoundPaddingLeft + maxWidth + compoundPaddingRight
        super.onMeasure(MeasureSpec.makeMeasureSpec(actualWidth, MeasureSpec.AT_MOST), heightMeasureSpec)
    }
}
