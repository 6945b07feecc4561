/*
 * When the button's preceding animation ends, records the button's current look, switches it to
 * its animation drawable and hands restoration to ButtonRestoreListener.
 */
package app.ui.animation

import android.animation.Animator
import nl.ah.appie.util.view.LottieAnimationButton

class ButtonTransitionListener(val button: LottieAnimationButton) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        with(button) {
            // Save the button's drawables, padding and width so they can be restored later
            originalDrawables = button.compoundDrawables
            originalPaddingLeft = button.paddingLeft
            originalWidth = button.width
            // The values are saved before applyAnimationDrawable runs, so ButtonRestoreListener
            // later restores the look from before the switch.
            LottieAnimationButton.applyAnimationDrawable(button, button.animationDrawable)

            // The listener is added to b before l() is called; nothing happens here if
            // animationDrawable is null.
            button.animationDrawable?.let { it.b.addListener(ButtonRestoreListener(button)) }
            button.animationDrawable?.l()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
