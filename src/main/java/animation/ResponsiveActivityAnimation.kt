/*
 * Fades views over 200 ms, calling onEnd when each fade ends.
 */
package animation

import android.view.View

object ResponsiveActivityAnimation {

    private const val DURATION_MS = 200L

    fun fadeIn(view: View, onEnd: () -> Unit) {
        // Starting at alpha 0 makes the fade run from transparent even for an already visible
        // view.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(DURATION_MS).withEndAction(onEnd).start()
    }

    fun fadeOut(view: View, onEnd: () -> Unit) {
        // Visibility stays as it is; onEnd must hide the view if needed.
        view.animate().alpha(0f).setDuration(DURATION_MS).withEndAction(onEnd).start()
    }
}
