/*
 * Keeps the list of filters shown on screen and rebuilds it when one filter's query changes.
 * updateQueryData first replaces the changed filter through applyFilterUpdate, then emits every
 * filter's query as one list on queryData. Pinned filters move to the front, and unpinned ones are
 * placed by their position in filterOrder, which callers must fill with filter ids.
 */
package nl.ah.appie.component.filters.presentation.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import livedata.MutableEventFlow
import filterdata.FilterQueryData
import filterdata.FilterViewData

class FiltersViewModel : ViewModel() {

    val mutableFilters = MutableLiveData(emptyList<FilterViewData>())
    val filters: LiveData<List<FilterViewData>> = mutableFilters

    val mutableFilterUpdate = MutableEventFlow<FilterViewData>()
    val filterUpdate: LiveData<FilterViewData> = mutableFilterUpdate

    val mutableQueryData = MutableEventFlow<List<FilterQueryData>>()
    val queryData: LiveData<List<FilterQueryData>> = mutableQueryData

    var filterOrder: List<String> = emptyList()

    // Walks back through filterOrder from (index - depth) to the nearest id that is contained in filterIds.
    fun findFilterIdAt(index: Int, filterIds: List<String>, depth: Int): String? {
        val i = index - depth
        // Returns null once i drops below zero. Example: with filterOrder [a,b,c], index 2 and
        // depth 1, b is checked first; if b is not in filterIds, depth 2 checks a.
        return if (i >= 0 && filterOrder.size >= i) {
            val id = filterOrder[i]
            if (filterIds.contains(id)) id else findFilterIdAt(index, filterIds, depth + 1)
        } else {
            null
        }
    }

    /**
     * The query list is built after applyFilterUpdate, so it already holds the new query, in the
     * same order as the filters.
     */
    fun updateQueryData(filterId: String, queryViewData: FilterQueryData) {
        applyFilterUpdate(filterId, queryViewData)
        mutableQueryData.value = mutableFilters.value?.map {
            when (it) {
                is FilterViewData.Slider -> it.query
                is FilterViewData.Checkbox -> it.query
                is FilterViewData.Selection -> it.query
            }
        }
    }

    fun applyFilterUpdate(filterId: String, newViewData: FilterQueryData) {
        // An unknown id leaves the filter list unchanged.
        val filter = filters.value?.firstOrNull { it.id == filterId } ?: return
        val updatedFilter = when (filter) {
            is FilterViewData.Slider -> {
                // A query of another type resets the slider to two null bounds; the slider counts
                // as active when either bound is set.
                val query = newViewData as? FilterQueryData.Slider ?: FilterQueryData.Slider(
                    null,
                    null
                )
                FilterViewData.Slider(
                    filter.id,
                    filter.title,
                    query.left != null || query.right != null,
                    filter.filterType,
                    filter.min,
                    filter.max,
                    query
                )
            }
            is FilterViewData.Checkbox -> {
                // The checkbox is checked only when both left and right are non-null; a query of
                // another type clears both.
                val query = (newViewData as? FilterQueryData.Checkbox) ?: FilterQueryData.Checkbox(
                    null,
                    null
                )
                FilterViewData.Checkbox(
                    filter.id,
                    filter.title,
                    isChecked = query.left != null && query.right != null,
                    filter.filterType,
                    query
                )
            }
            is FilterViewData.Selection -> {
                // A query of another type clears the selection by copying each current option with
                // selected set to false.
                val query = newViewData as? FilterQueryData.Selection
                    ?: FilterQueryData.Selection(filter.query.options.map { it.copy(selected = false) })
                FilterViewData.Selection(
                    filter.id,
                    filter.title,
                    query,
                    query.hasSelection(),
                    filter.filterType,
                    filter.multiSelectMode,
                    filter.buttonTitleProvider
                )
            }
        }
        val filterIndex = filters.value!!.indexOf(filter)
        val updatedList = mutableFilters.value!!.toMutableList()
        updatedList[filterIndex] = updatedFilter
        // The filter is removed and added again so that its position follows pinning; a pinned
        // filter goes to index 0, ahead of the other pinned ones.
        mutableFilters.value = updatedList.toMutableList().apply {
            removeIf { it.id == updatedFilter.id }

            if (updatedFilter.isPinned) {
                add(0, updatedFilter)
            } else {

                val nonPinnedFilterIds = this.filter { !it.isPinned }.map { it.id }
                if (nonPinnedFilterIds.isNotEmpty()) {
                    val updatedIndex = filterOrder.indexOf(updatedFilter.id)
                    // The first id in filterOrder has no earlier filter to follow.
                    if (updatedIndex == 0) {
                        // Insert right after the last pinned filter, or at the start if none is pinned.
                        var index = -1
                        this.forEachIndexed { i, filter ->
                            if (filter.isPinned) {
                                index = i
                            }
                        }
                        add(index + 1, updatedFilter)
                    } else {
                        // Otherwise the filter goes right after the nearest earlier unpinned
                        // filter in filterOrder. For example, with order [a,b,c] and b unpinned,
                        // updating c places it after b; if no such filter is found, it is added at
                        // the end.
                        findFilterIdAt(updatedIndex, nonPinnedFilterIds, 1)?.let { id ->
                            val index = this.indexOfFirst { it.id == id }
                            add(index + 1, updatedFilter)
                        } ?: add(updatedFilter)
                    }
                } else {
                    // With no unpinned filters left, the filter goes at the end, after all pinned
                    // ones.
                    add(updatedFilter)
                }
            }
        }
    }
}
