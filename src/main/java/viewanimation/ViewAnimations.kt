package viewanimation

import android.view.View
import com.eldevex.albertheijn.R

/** Makes this view visible and fades it in from transparent; [endAction] runs once the fade ends. */
fun View.showAnimated(
    duration: Long = resources.getInteger(R.integer.animation_duration).toLong(),
    endAction: (() -> Unit)? = null,
) {
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).withEndAction { endAction?.invoke() }.start()
}

/** Fades this view out to transparent and then hides it. */
fun View.hideAnimated(
    duration: Long = resources.getInteger(R.integer.animation_duration).toLong(),
) {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }.start()
}
