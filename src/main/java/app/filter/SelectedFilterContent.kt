/*
 * Holds the filter groups and selection callback, and shows them through FilterGroupContent when
 * invoked from composition.
 */
package app.filter

import androidx.compose.runtime.Composable
import filter.FilterGroup
import filter.QuickFilterViewData

class SelectedFilterContent(val filterGroups: List<FilterGroup>, val onFilterSelected: (QuickFilterViewData) -> Unit) {

    @Composable
    operator fun invoke() {
        FilterGroupContent(filterGroups, onFilterSelected)
    }
}
