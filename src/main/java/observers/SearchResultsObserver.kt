package observers

import androidx.lifecycle.Observer
import app.store.model.StoreModel
import nl.ah.appie.store.search.WalkingRouteSearchFragment
import progress.ProgressState
import searchbase.SearchState

/**
 * Shows a search's state on its screen: the loading icon while it runs, the stores it found in the
 * list, or the error view when it failed. [kind] is the search screen it serves
 * ([WALKING_ROUTE_STORES], the walking-route store search).
 */
class SearchResultsObserver(
    private val fragment: WalkingRouteSearchFragment,
    private val kind: Int
) : Observer<SearchState> {

    override fun onChanged(value: SearchState) {
        check(kind == WALKING_ROUTE_STORES) { "No search screen of kind $kind" }
        fragment.updateLoadingState(value is SearchState.Loading)
        when (value) {
            is SearchState.Results -> fragment.adapter.submit(value.items.filterIsInstance<StoreModel>())
            is SearchState.Failed -> fragment.binding.searchProgress.applyState(ProgressState.ERROR)
            SearchState.Loading -> Unit
        }
    }

    companion object {
        const val WALKING_ROUTE_STORES = 12
    }
}
