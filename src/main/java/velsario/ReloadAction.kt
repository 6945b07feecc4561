/*
 * Runs the view model's onTooltipDismissed in its viewModelScope, so the work is cancelled if the
 * view model is cleared.
 */
package velsario

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ReloadAction(private val viewModel: VelsaRioCampaignDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.onTooltipDismissed()
        }
    }
}
