/*
 * An animator listener that, once the animation it is attached to ends, slides the given container
 * back to its resting position through ButtonContainerAnimator.slideIn.
 */
package productdetails.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

class SlideInListener constructor(
    private val owner: ButtonContainerAnimator,
    private val container: ViewGroup
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        ButtonContainerAnimator.slideIn(owner, container)
    }
}
