/*
 * Shows or hides content with ResponsiveActivityAnimation's fades, then runs onEnd.
 */
package animation

import android.view.View

object ContentAnimations {

    fun animateIn(view: View, onEnd: () -> Unit) = ResponsiveActivityAnimation.fadeIn(view, onEnd)

    fun animateOut(view: View, onEnd: () -> Unit) = ResponsiveActivityAnimation.fadeOut(view, onEnd)
}
