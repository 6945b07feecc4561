/*
 * Listener for the end of the hide animation. It forwards the end first to the wrapped delegate
 * and then to the tooltip's hide callback, if one is set.
 */
package app.ui.tooltip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class TooltipHideListener(
    private val delegate: AnimatorListenerAdapter,
    private val tooltip: TooltipView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        delegate.onAnimationEnd(animation)
        tooltip.getListenerHide()?.invoke()
    }
}
