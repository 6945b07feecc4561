package orderoverview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches the view model's work for this action on the shared dispatcher.
 */
internal class RefreshOrderHandler(
    private val viewModel: OrderOverviewViewModel,
) : () -> Unit {
    override fun invoke() {
        // Runs in viewModelScope, so the work is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.onDisabledRemoveGiftCardClicked()
        }
    }
}
