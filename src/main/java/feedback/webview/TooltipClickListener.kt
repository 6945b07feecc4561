/*
 * Dispatches a click by type. Type 0 treats target as a FeedbackFormFragment and moves its
 * viewModel to the previous page. Any other type treats target as an IconOnlyPopup, reports
 * SecondaryActionType to its optional close listener and dismisses the tooltip. Each branch runs
 * between Callback.onClick_ENTER and onClick_EXIT, and EXIT sits in finally so it runs even when
 * the action throws.
 */
package feedback.webview

import android.view.View
import com.dynatrace.android.callback.Callback
import app.ui.tooltip.IconOnlyPopup
import app.ui.tooltip.TooltipState

internal class TooltipClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val it = target as FeedbackFormFragment
                Callback.onClick_ENTER(p0)
                try {
                    it.viewModel.goToPreviousPage()
                } finally {
                    Callback.onClick_EXIT()
                }
            }

            else -> {
                val it = target as IconOnlyPopup
                Callback.onClick_ENTER(p0)
                try {
                    it.apply {
                        tooltipCloseListener?.invoke(
                            TooltipState.SecondaryActionType
                        )
                        dismissTooltip()
                    }
                } finally {
                    Callback.onClick_EXIT()
                }
            }
        }
    }
}
