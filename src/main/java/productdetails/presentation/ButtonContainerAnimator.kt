/*
 * Shows or hides a button container: a zero-duration alpha change sets its opacity at once, and
 * that animation's end callback then sets the visibility and slides the container over 250 ms,
 * either back to its resting position or down by its own height.
 */
package productdetails.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup

class ButtonContainerAnimator {

    fun setContainerVisible(buttonContainer: ViewGroup, visible: Boolean) {
        buttonContainer.animate()
            .alpha(if (visible) 1.0f else 0.0f)
            .setDuration(0)
            .setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    buttonContainer.visibility = if (visible) View.VISIBLE else View.GONE
                    if (visible) {
                        slideIn(this@ButtonContainerAnimator, buttonContainer)
                    } else {
                        // The target is the view's height, so a 120 px tall container ends 120 px
                        // below its layout position.
                        ObjectAnimator.ofFloat(
                            buttonContainer, View.TRANSLATION_Y,
                            buttonContainer.translationY, buttonContainer.height.toFloat()
                        )
                            .apply {
                                // Auto-cancel stops any running animator on the same view and
                                // property, so a slide-in and a slide-out started close together
                                // don't fight.
                                setAutoCancel(true)
                                duration = 250
                                start()
                            }
                    }
                }
            })
    }

    companion object {
        fun slideIn(owner: ButtonContainerAnimator, buttonContainer: ViewGroup) {
            ObjectAnimator.ofFloat(
                buttonContainer, View.TRANSLATION_Y,
                buttonContainer.translationY, 0f
            ).apply {
                setAutoCancel(true)
                duration = 250
                start()
            }
        }
    }
}
