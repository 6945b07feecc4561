/*
 * Turns an animator's end event into a plain lambda; other animator events do nothing.
 */
package popups

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class OnAnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
