/*
 * Contract for animating a tooltip view in or out, with completion reported through the given
 * listener.
 */
package app.ui.tooltip

import android.view.View

interface TooltipAnimator {
    fun show(
        view: View?,
        listener: TooltipShowListener
    )

    fun hide(
        view: View?,
        listener: TooltipHideListener
    )
}
