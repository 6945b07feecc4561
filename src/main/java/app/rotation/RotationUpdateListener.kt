/*
 * Sets the view's rotation to each animation frame's value, which must be a Float.
 */
package app.rotation

import android.animation.ValueAnimator
import android.view.View

class RotationUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val rotation = animation.animatedValue as Float
        view.rotation = rotation
    }
}
