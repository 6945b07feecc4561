/*
 * One-shot pre-draw listener that moves the tooltip to the anchor rectangle. It returns false,
 * which cancels drawing that frame at the old position.
 */
package app.ui.tooltip

import android.graphics.Rect
import android.view.ViewTreeObserver

class TooltipPreDrawListener(private val tooltip: TooltipView, private val anchorRect: Rect) :
    ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        tooltip.viewTreeObserver.removeOnPreDrawListener(this)
        tooltip.updatePosition(anchorRect)
        return false
    }
}
