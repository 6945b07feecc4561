package viewutils

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import tooltips.TabTooltip

/**
 * Shows tooltips as popups under their anchor, once the anchor is in a window; a tap outside closes
 * them.
 */
object Tooltips {
    fun show(tooltip: TabTooltip, activity: Activity): PopupWindow {
        val text = TextView(activity).apply { setText(tooltip.text) }
        val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popup.isOutsideTouchable = true
        tooltip.anchor.post { if (!activity.isFinishing) popup.showAsDropDown(tooltip.anchor, 0, 0, Gravity.CENTER_HORIZONTAL) }
        return popup
    }
}
