/*
 * When a filter group is clicked, this writes a new state into the view model with that group's
 * filters reordered by FilterGroupSorter and the group marked as selected.
 */
package app.filter.ui

import app.filter2.FilterGroupSorter
import filter.FilterGroupViewData
import filter.FilterScreenState
import checkout.CheckoutViewModel

class SortFilterGroupHandler<T : FilterScreenState>(private val viewModel: CheckoutViewModel<T>) :
    (FilterGroupViewData) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(filterGroupViewData: FilterGroupViewData) {
        val filters = viewModel.stateFlow.value.filters
        // Reads stateFlow but writes mutableStateFlow, and the copy is cast back to T unchecked.
        viewModel.mutableStateFlow.value = viewModel.stateFlow.value.copy(filters = FilterGroupSorter.sortFilters(
            filterGroupViewData.id,
            filters
        ), selectedGroup = filterGroupViewData.id) as T
    }
}
