/*
 * Supplies an outline provider whose rectangle is the view's bounds pulled in at the top and
 * bottom, keeping the full width.
 */
package app.ui.style

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

object OutlineProviders {
    val shrinkOutlineProvider =
        object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null) {
                    val rect = Rect(0, 0, view.width, view.height)
                    val currentHeight = rect.bottom - rect.top
                    // if needed, tweak these values for different levels of shrink
                    val shrinkFactor = -0.13f
                    // The negative factor makes shrinkAmount negative, so top moves down and
                    // bottom moves up: height 200 gives (-0.13 * 200 / 2).toInt() = -13, and the
                    // outline spans 13 to 187.
                    val shrinkAmount = (shrinkFactor * currentHeight / 2).toInt()
                    rect.top -= shrinkAmount
                    rect.bottom += shrinkAmount
                    outline?.setRect(rect)
                }
            }
        }
}
