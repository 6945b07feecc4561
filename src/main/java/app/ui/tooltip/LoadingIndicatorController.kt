package app.ui.tooltip

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

class LoadingIndicatorController(private val indicator: View) {
    fun setVisible(visible: Boolean) {
        indicator.isVisible = visible
    }

    /** Redraws the indicator. */
    fun refresh() {
        indicator.invalidate()
    }

    /**
     * Shows a tooltip indicator after [delayMs] once [owner] is started; [adjustPosition] makes it
     * follow its anchor's scrolling parent.
     */
    fun show(delayMs: Long, owner: LifecycleOwner, adjustPosition: Boolean) {
        (indicator as? TooltipView)?.let {
            it.setScrollWithParent(adjustPosition)
            it.showTooltip(delayMs, owner, false)
        }
    }
}
