/*
 * Kind 0 launches OnAnyWebFlowFinishedJob in the view model's scope whatever the activity result
 * holds. Kind 1 lowers the trip repository's pending-call count and then reports the error. Any
 * other kind passes a favorites result to the filter view model's onSearchResult. Each kind
 * returns Unit.
 */
package app.home.myahlane

import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.filterable.BaseProductFilterViewModel
import app.models.FavoritesResult
import app.bridevel.BelbetorTripRepository
import kotlinx.coroutines.launch

class StateHandler(val target: Any, val kind: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (kind) {
        0 -> {
            val result = input as ActivityResult
            val vm = target as EntryPointsOverviewViewModel
            vm.viewModelScope.launch {
                OnAnyWebFlowFinishedJob(vm)()
            }
            Unit
        }
        1 -> {
            val error = input as Throwable
            val repo = target as BelbetorTripRepository
            repo.decrementPendingCalls()
            repo.onFailure(error)
            Unit
        }
        else -> {
            val result = input as FavoritesResult
            val viewModel = target as BaseProductFilterViewModel<*>
            viewModel.onSearchResult(result)
            Unit
        }
    }
}
