/*
 * Dispatches a click by type. Type 0 treats target as a FeedbackFormFragment and posts the current
 * page's data only when validation passes. Any other type treats target as an IconButtonPopup,
 * reports ButtonActionType to its close listener and dismisses the tooltip. Both branches run
 * between Callback.onClick_ENTER and onClick_EXIT, and EXIT sits in finally so it still runs when
 * the action throws.
 */
package feedback.webview

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dynatrace.android.callback.Callback
import app.ui.tooltip.IconButtonPopup
import app.ui.tooltip.TooltipState
import app.dialog.viewmodel.HandlePostDataCoroutine

internal class ConditionalClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val it = target as FeedbackFormFragment
                Callback.onClick_ENTER(p0)
                try {
                    // When validation fails, nothing is posted and the click ends here.
                    if (it.viewModel.validateComponents()) {
                        it.viewModel.apply {
                            // The coroutine runs in viewModelScope, so it is tied to the
                            // viewModel's lifetime rather than to this click. It receives the
                            // current page index together with the viewModel itself.
                            viewModelScope.launch(
                                block = HandlePostDataCoroutine(
                                    currentPageIndex,
                                    this
                                )
                            )
                        }
                    }
                } finally {
                    Callback.onClick_EXIT()
                }
            }

            else -> {
                val it = target as IconButtonPopup
                Callback.onClick_ENTER(p0)
                try {
                    it.apply {
                        // The listener is optional, and the tooltip is dismissed whether or not
                        // one is set.
                        tooltipCloseListener?.invoke(
                            TooltipState.ButtonActionType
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
