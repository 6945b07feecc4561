/*
 * Shows the filter row only when enabled, wrapping the given values in a FilterBarContent and
 * handing it to LazyFilterRow.
 */
package app.cookbook.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import filter.FilterViewData
import filter.QuickFilterViewData
import filter.SortOptionViewData

@Composable
internal fun QuickFilterRow(
    enabled: Boolean,
    @DrawableRes sortIndex: Int,
    selectedFilter: SortOptionViewData?,
    quickFilters: List<QuickFilterViewData>,
    onFilterButtonClicked: () -> Unit,
    onSortButtonClicked: () -> Unit,
    onFilterSelected: (FilterViewData) -> Unit
) {
    if (enabled) {
        // Keyed on all six inputs, remember keeps the same FilterBarContent across recompositions
        // until any of them changes. A new quickFilters list, for example, builds a fresh
        // instance.
        val internalFilterContent = remember(
            onFilterButtonClicked,
            sortIndex,
            selectedFilter,
            onSortButtonClicked,
            quickFilters,
            onFilterSelected
        ) {
            FilterBarContent(
                selectedFilter,
                quickFilters,
                onFilterButtonClicked,
                sortIndex,
                onSortButtonClicked,
                onFilterSelected
            )
        }

        LazyFilterRow(content = internalFilterContent)
    }
}
