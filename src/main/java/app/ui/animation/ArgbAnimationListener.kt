/*
 * Fades a LottieAnimationButton's text color, compound drawables and image span together, using
 * the animator's current value as the shared alpha.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import nl.ah.appie.util.view.LottieAnimationButton

class ArgbAnimationListener(
    val button: LottieAnimationButton,
    val red: Int,
    val green: Int,
    val blue: Int,
    val drawables: List<Drawable>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must produce Int values, as ValueAnimator.ofInt does; any other type makes
        // this cast throw.
        val alpha = animator.animatedValue as Int
        val argb = Color.argb(alpha, red, green, blue)
        button.setTextColor(argb)
        // mutate() keeps the alpha change off other users of the same drawable state.
        drawables.forEach { it.mutate().alpha = alpha }
        button.imageSpan?.apply {
            this.alpha = alpha
            drawableRef?.clear()
        }
    }
}
