/*
 * Sizes a pager's height to its tallest child when the parent does not fix that height. In AT_MOST
 * or UNSPECIFIED mode, it measures every child with an unbounded height, takes the largest, adds
 * vertical padding, and measures again with that value as an EXACTLY height.
 */
package nl.ah.appie.util.views.viewpager

import android.content.Context
import android.util.AttributeSet
import pager.BaseViewPager

class WrapHeightViewPager(
        context: Context,
        attrs: AttributeSet?
) : BaseViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var heightMeasureSpec = heightMeasureSpec

        val mode = MeasureSpec.getMode(heightMeasureSpec)

        // Unspecified means that the ViewPager is in a ScrollView WRAP_CONTENT
        // At Most means that the ViewPager is not in a ScrollView WRAP_CONTENT
        val wrap = mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED

        if (wrap) {
            // This pass runs before the children are measured by hand below. The super call at the
            // end performs the final measure with whichever spec applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            var maxChildHeight = 0

            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                measureChild(childView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

                val childHeight = childView.measuredHeight

                maxChildHeight = if (childHeight > maxChildHeight) childHeight else maxChildHeight
            }
            maxChildHeight += paddingBottom

            maxChildHeight += paddingTop

            // Example: children 120 and 200 high with padding of 8 top and 8 bottom give 216
            // EXACTLY. With no children, only the padding remains. The incoming AT_MOST size is
            // not used as a cap.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
