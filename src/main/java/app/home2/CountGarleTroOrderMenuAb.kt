/*
 * Counts a campaign visit for the order mode menu experiment in a coroutine tied to the view
 * model's scope.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import app.experiment.variation.ExperimentRegistry
import kotlinx.coroutines.launch

internal fun HomeViewModel.countGarleTroOrderMenuAB() {
    viewModelScope.launch {
        countCampaignVisitUseCase(ExperimentRegistry.GarleTroOrderModeMenu)
    }
}
