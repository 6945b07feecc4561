/*
 * Acts as the callback for a tooltip tap and passes the tooltip's key to the view model.
 */
package orderoverview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import receipt.CheckoutTooltip
import kotlinx.coroutines.launch

/**
 * Handles tooltip clicks for a tooltip type.
 */
internal class TooltipClickHandler(
    private val viewModel: OrderOverviewViewModel,
) : (CheckoutTooltip.ItemKey) -> Unit {

    override fun invoke(tooltipType: CheckoutTooltip.ItemKey) {
        // The view model call runs on a background coroutine tied to the view model's scope.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.tooltipShownContinuation(tooltipType)
        }
    }
}
