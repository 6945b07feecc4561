package ut

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies each animated colour as the view's background.
 */
class ColorUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.setBackgroundColor(animation.animatedValue as Int)
    }
}
