package app.animation

import com.eldevex.albertheijn.R

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

/** Slides [view] up from the bottom of its parent into its resting position. */
class ShowViewRunnable(val anchorView: View, val view: View, val listener: Animator.AnimatorListener?) : Runnable {
    override fun run() {
        val parent: ViewGroup? = view.parent as? ViewGroup
        // Without a parent, the distance falls back to top margin plus view height, e.g. 16 + 120
        // = 136 px; with no margin params the margin counts as 0.
        val height: Int = (parent?.height)
            ?: ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + view.height
        val startValue = height.toFloat()

        // The offset is set before the view becomes visible, so it never shows for a frame in its
        // resting place.
        view.translationY = startValue
        view.visibility = View.VISIBLE

        val animator = view.animate().translationY(0f)
            .setDuration(view.resources.getInteger(R.integer.animation_duration).toLong())

        // With no listener, any listener the animator already had is cleared.
        animator.setListener(listener)

        animator.start()
    }
}
