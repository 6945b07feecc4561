/*
 * One-shot layout listener. After the tooltip is laid out and its container width is known, it
 * positions the tooltip against the anchor rectangle.
 */
package app.ui.tooltip

import android.graphics.Rect
import android.view.View

class TooltipLayoutListener(private val tooltip: TooltipView, private val anchorRect: Rect) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that positioning runs for one layout pass only.
        v.removeOnLayoutChangeListener(this)
        val tooltipWidth = tooltip.tooltipContainerView.width
        TooltipView.positionTooltip(tooltip, anchorRect, tooltipWidth)
    }
}
