package ut

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.eldevex.albertheijn.R

/**
 * Shows the initial quantity of [view] as its scale animation towards [scale] starts, and takes it out of
 * the row once it has scaled down to zero, as the unanimated path does at once.
 */
class ScaleEndListener(private val scale: Float, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (scale > 0) view.findViewById<View>(R.id.initial_quantity).visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (scale == 0f) view.findViewById<View>(R.id.initial_quantity).visibility = View.GONE
    }
}
