/*
 * Listener for the end of the show animation. When an accessibility service is on and a target id
 * is set, it moves accessibility focus to that child, appends the dismiss text to the child's
 * description and makes a click dismiss the tooltip. In every case it then calls the display
 * callback.
 */
package app.ui.tooltip

import com.eldevex.albertheijn.R

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.helpers.isAccessibilityServiceEnabled

class TooltipShowListener(private val tooltip: TooltipView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val context = tooltip.context

        if (context.isAccessibilityServiceEnabled()) {
            tooltip.getTargetViewId()?.let { resourceId ->
                val targetView = tooltip.findViewById<View>(resourceId)!!
                targetView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                targetView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
                val dismissText = targetView.resources.getString(R.string.dismiss_text)
                // An existing dismiss suffix is removed first so the text is not repeated on later
                // shows. "Tip" plus the suffix becomes "Tip" and then gets the suffix once again.
                val description = targetView.contentDescription?.toString()?.removeSuffix(dismissText)?.trimEnd()
                targetView.contentDescription = if (description.isNullOrEmpty()) dismissText else "$description $dismissText"
                targetView.setOnClickListener(TooltipDismissClickListener(tooltip))
            }
        }
        tooltip.getListenerDisplay()?.invoke()
    }
}
