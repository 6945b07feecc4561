/*
 * Shows a subclass's tooltips one after another. start copies the tooltip list into a pending list
 * and shows the first entry. Each shown tooltip gets a shown listener routed to
 * onVisibilityChanged and a close listener built from this queue, the tooltip and the show
 * arguments. It is then removed from the pending list. Subclasses may override the two empty
 * hooks.
 */
package app.ui.tooltip

import androidx.lifecycle.LifecycleOwner

abstract class TooltipQueue {

    var currentTooltip: TooltipController? = null
    private var pendingTooltips = mutableListOf<TooltipController>()

    abstract val tooltips: List<TooltipController>

    fun start(delayMs: Long, viewLifecycleOwner: LifecycleOwner, isFocusable: Boolean) {
        pendingTooltips.clear()
        // The tooltip from an earlier run is disabled before a new run replaces it.
        currentTooltip?.setTooltipsEnabled(false)
        // toMutableList makes a new list, so removals here never change the subclass's tooltips.
        pendingTooltips = tooltips.toMutableList()

        showNextTooltip(
            delayMs = delayMs,
            activity = viewLifecycleOwner,
            isFocusable = isFocusable
        )
    }

    fun showNextTooltip(delayMs: Long, activity: LifecycleOwner, isFocusable: Boolean) {
        // With nothing pending, currentTooltip keeps its last value.
        if (pendingTooltips.isEmpty()) {
            return
        }
        val newTooltip = pendingTooltips.firstOrNull()
        currentTooltip = newTooltip
        newTooltip?.run {
            setTooltipShownListener(this@TooltipQueue::onVisibilityChanged)
            setTooltipCloseListener(
                TooltipShowAction(
                    this@TooltipQueue,
                    newTooltip,
                    activity,
                    isFocusable
                )
            )
            showTooltip(
                delayMs = delayMs,
                activity = activity,
                isFocusable = isFocusable,
            )
            pendingTooltips.remove(this)
        }
    }

    open fun onVisibilityChanged(isVisible: Boolean) {
    }

    open fun onTooltipShow(tooltip: TooltipController) {
    }
}
