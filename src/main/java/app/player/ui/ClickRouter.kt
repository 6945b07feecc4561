/*
 * Routes a click by kind: 0 starts the next autoplay item on an AutoplayNextView, and any other
 * value dismisses a TextButtonPopup. Each branch wraps its work in the Dynatrace Callback
 * enter/exit pair, with exit in finally.
 */
package app.player.ui

import android.view.View
import android.view.ViewGroup
import com.dynatrace.android.callback.Callback
import app.ui.tooltip.TextButtonPopup
import app.ui.tooltip.TooltipState

internal class ClickRouter(private val target: ViewGroup, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // The target cast runs before enter is called, so a target whose type does not match the
        // kind throws ClassCastException.
        when (kind) {
            0 -> {
                val pv = target as AutoplayNextView
                Callback.onClick_ENTER(view)
                try {
                    pv.programController?.onAutoplayNext()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            else -> {
                val pv = target as TextButtonPopup
                Callback.onClick_ENTER(view)
                try {
                    // The close listener receives Dismissed before the popup itself is dismissed.
                    pv.tooltipCloseListener?.invoke(TooltipState.Dismissed)
                    pv.dismiss()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
        }
    }
}
