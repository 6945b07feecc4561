/*
 * When a fade animation ends, this hides both the given ContentMediaImage and its mediaView, and
 * leaves mediaView fully transparent.
 */
package app.player.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeOutListener constructor(private val origin: ContentMediaImage) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        origin.mediaView.alpha = 0f
        origin.mediaView.visibility = View.GONE
        origin.visibility = View.GONE
    }
}
