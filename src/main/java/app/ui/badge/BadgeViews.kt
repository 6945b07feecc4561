/*
 * Applies a count to a badge: shows it with a scale-and-fade-in animation when positive, hides it
 * otherwise, and only stores the count when the activity is gone.
 */
package app.ui.badge

import android.view.View
import android.view.animation.DecelerateInterpolator
import app.helpers.isActivityAlive
import nl.ah.appie.framework.ui.view.badge.BadgeView

object BadgeViews {
    @JvmStatic
    fun updateBadgeCount(view: BadgeView, count: Int) {
        if (view.context.isActivityAlive()) {
            if (count > 0) {
                view.count = count
                view.visibility = View.VISIBLE
                // Stops any running animation first so its end state cannot override this one.
                view.animate().cancel()
                view.animate().scaleX(1f).scaleY(1f).alpha(1f)
                        .setInterpolator(DecelerateInterpolator()).setDuration(175).start()
            } else {
                // Count zero or negative hides the badge but keeps its previous count, so it stays
                // laid out.
                view.visibility = View.INVISIBLE
            }
        } else if (count > 0) {
            view.count = count
        }
    }
}
