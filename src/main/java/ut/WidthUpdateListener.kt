package ut

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies each animated width to the view's layout params, so the plus button grows and shrinks with the
 * animator.
 */
class WidthUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.layoutParams = view.layoutParams.also { it.width = animation.animatedValue as Int }
    }
}
