/*
 * Gives a view the theme's selectable touch-feedback drawable, optionally over a solid color
 * resource. The feedback goes in the foreground where the platform allows it; otherwise color and
 * feedback are stacked in the background.
 */
package app.ui.style

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat.getColor

object BackgroundHelper {

    fun applySelectableBackground(view: View, @ColorRes backgroundColor: Int? = null) {
        // The TypedArray is recycled right after the drawable is read, because typed arrays must
        // be returned for reuse.
        val ta = view.context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        val selectableBackground = ta.getDrawable(0)
        ta.recycle()

        when {
            // FrameLayout has a foreground on every API level, while View.foreground needs API 23,
            // which the next branch checks.
            view is FrameLayout -> {
                backgroundColor?.let { view.setBackgroundColor(getColor(view.context, it)) }
                view.foreground = selectableBackground
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                backgroundColor?.let { view.setBackgroundColor(getColor(view.context, it)) }
                view.foreground = selectableBackground
            }
            else -> {
                // Below API 23, a LayerDrawable draws the color underneath and the feedback on
                // top; if neither is present the background is left as it was.
                val backColor = backgroundColor?.let { getColor(view.context, it) }
                when {
                    backColor != null && selectableBackground != null -> {
                        view.background = LayerDrawable(arrayOf<Drawable>(ColorDrawable(backColor), selectableBackground))
                    }
                    backColor != null -> view.setBackgroundColor(backColor)
                    selectableBackground != null -> view.background = selectableBackground
                }
            }
        }
    }
}
