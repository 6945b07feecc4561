package app.filter.ui

import filter.FilterScreenState
import app.filter2.selectedFilters
import app.pricing.CheckoutViewModel

/**
 * Clears every option in the currently selected filter group, then reports the change to the view
 * model.
 */
class RemoveFilterAction(
    private val selectedFilter: FilterScreenState,
    private val viewModel: CheckoutViewModel
) : () ->  Unit {
    override fun invoke() {
        // Does nothing when no group is selected.
        val selectedId = selectedFilter.selectedGroupId ?: return
        with(viewModel) {
            with(filterState) {
                with(value) {
                    var selectedFilters = filters

                    // Reset the group's options only when one of them is currently selected
                    val wereFiltersApplied = selectedFilters.selectedFilters()
                        .any { it.groupId == selectedId }

                    // When no option of the selected group is selected, the filter list is kept as
                    // is, but the state is still written and onFilterChanged still runs.
                    if (wereFiltersApplied) {
                        selectedFilters = selectedFilters.map { group ->
                            val findGroup: Boolean = group.id == selectedId
                            // Only the matching group is copied with every option deselected; all
                            // other groups are kept unchanged.
                            if (findGroup) group.copy(
                                filters = group.filters.map { option ->
                                    option.copy(
                                        isSelected = false
                                    )
                                }
                            ) else group
                        }
                    }

                    mutableFilterState.value = value.copy(
                        filters = selectedFilters
                    )

                    onFilterChanged()
                }
            }
        }
    }
}
