/*
 * Fades a view in from transparent over the system's short animation duration.
 */
package app.animation

import android.view.View

fun View.animateIn() {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong()).start()
}
