/*
 * Shows the check-in fragment container as soon as the animation starts, but shows the close icon
 * only once the animation has ended.
 */
package app.checkin.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.isVisible
import nl.ah.appie.checkin.CheckInActivity

class CheckInAnimatorListener(
    private val activity: CheckInActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        activity.binding.checkInFragmentContainer.isVisible = true
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.checkInCloseIconContainer.isVisible = true
    }
}
