/*
 * Closes the soft keyboard, then slides the view down by its parent's height, or by its own top
 * margin plus height when it has no parent. When the slide ends, the view's offset is reset and
 * the view is left invisible.
 */
package app.animation

import com.eldevex.albertheijn.R

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard, slides this view down out of its parent and leaves it invisible. */
fun View.hideAnimated(onHidden: (() -> Unit)?) {
    val view = this
    val inputManager: InputMethodManager? =
        view.context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
    val parent = (view.parent as? ViewGroup)?.height
    // A parent 800 px tall gives a slide of 800 px; with no parent, a top margin of 16 and a
    // height of 100 give 116.
    val endValue: Int = parent ?: ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + view.height

    // Making it visible first ensures the slide can be seen even if the view was hidden before.
    view.visibility = View.VISIBLE

    view.animate().translationY(endValue.toFloat())
        .setDuration(view.resources.getInteger(R.integer.animation_duration).toLong())
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Clearing the offset puts the now invisible view back at its resting position.
                view.translationY = 0f
                view.visibility = View.INVISIBLE
                onHidden?.invoke()
            }
        })
        .start()
}
