/*
 * Contract that TooltipQueue drives: it registers shown and close listeners, then shows the
 * tooltip after a delay.
 */
package app.ui.tooltip

import androidx.lifecycle.LifecycleOwner

interface TooltipController {

    fun setTooltipShownListener(listener: (Boolean) -> Unit)

    fun showTooltip(delayMs: Long, activity: LifecycleOwner, isFocusable: Boolean)

    fun setTooltipsEnabled(enabled: Boolean)

    fun setTooltipCloseListener(listener: (TooltipState) -> Unit)
}
