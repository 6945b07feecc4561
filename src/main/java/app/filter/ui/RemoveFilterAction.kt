package app.filter.ui

import filter.FilterScreenState
import app.filter2.selectedFilters
import checkout.CheckoutViewModel

/**
 * Clears every option in the currently selected filter group, then reports the change to the view
 * model.
 */
class RemoveFilterAction<T : FilterScreenState>(
    private val selectedFilter: FilterScreenState,
    private val viewModel: CheckoutViewModel<T>
) : () ->  Unit {
    override fun invoke() {
        // Does nothing when no group is selected.
        val selectedId = selectedFilter.selectedGroupId ?: return
        with(viewModel) {
            with(uiState) {
                with(value) {
                    var selectedFilters = filters

                    // Reset the group's options only when one of them is currently selected
                    val wereFiltersApplied = selectedFilters.selectedFilters()
                        .any { it.groupId == selectedId }

                    // When no option of the selected group is selected, the filter list is kept as
                    // is, but the state is still written and the results still reload.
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

                    uiState.value = value.copy(
                        filters = selectedFilters
                    )

                    loadInitialPage()
                }
            }
        }
    }
}
