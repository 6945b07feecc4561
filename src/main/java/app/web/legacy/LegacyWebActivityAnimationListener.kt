/*
 * When the animation ends, it attaches the web fragment first and then loads the content into it.
 */
package app.web.legacy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nl.ah.appie.component.web.presentation.legacy.LegacyWebActivity

class LegacyWebActivityAnimationListener(val activity: LegacyWebActivity) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.attachWebFragment()
        activity.loadContent()
    }

}
