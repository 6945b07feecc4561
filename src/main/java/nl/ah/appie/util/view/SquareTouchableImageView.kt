/*
 * Keeps the image view square. It takes the side length from the height spec when the layout
 * height is MATCH_PARENT and from the width spec otherwise, so a 200 px height spec gives 200 by
 * 200.
 */
package nl.ah.appie.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class SquareTouchableImageView(context: Context, attrs: AttributeSet?) : TouchableImageView(context, attrs, 0) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val actualWidthMeasureSpec =
            if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) heightMeasureSpec else widthMeasureSpec
        val widthSize = View.MeasureSpec.getSize(actualWidthMeasureSpec)

        setMeasuredDimension(widthSize, widthSize)
    }
}
