/*
 * Fades a tooltip view in or out over 400 ms. It gives the view's animator the show or hide
 * listener so that listener's end callback follows the fade.
 */
package app.ui.tooltip

import android.view.View

class FadeTooltipAnimator : TooltipAnimator {

    private val durationMs = 400L

    override fun show(view: View?, listener: TooltipShowListener) {
        // Alpha is reset first so the fade-in always starts from transparent.
        view?.alpha = 0f
        view
            ?.animate()
            ?.alpha(1f)
            ?.setDuration(durationMs)
            ?.setListener(listener)
    }

    override fun hide(view: View?, listener: TooltipHideListener) {
        view
            ?.animate()
            ?.alpha(0f)
            ?.setDuration(durationMs)
            ?.setListener(listener)
    }
}
