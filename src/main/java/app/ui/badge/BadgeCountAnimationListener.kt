/*
 * Waits for a view animation to end, then detaches itself from that animator and applies the
 * stored count through BadgeViews.updateBadgeCount.
 */
package app.ui.badge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import nl.ah.appie.framework.ui.view.badge.BadgeView

class BadgeCountAnimationListener(private val animator: ViewPropertyAnimator, private val badgeView: BadgeView, private val count: Int): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Clears the listener so later animations started on the same animator do not rerun this
        // update.
        animator.setListener(null)
        BadgeViews.updateBadgeCount(badgeView, count)
    }
}
