/*
 * Shows the filter group whose id equals the back stack entry's "id" argument, and forwards the
 * filters picked in it to onFilterSelected.
 */
package app.filter

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import app.filter.ui2.FilterGroupList
import filter.DefaultFilterGroupViewData
import filter.FilterGroup
import filter.FilterViewData

internal class SelectedFilterContent(
    private val filterGroups: List<FilterGroup>,
    private val onFilterSelected: (FilterViewData) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val id = entry.arguments?.getString("id")
        // Only DefaultFilterGroupViewData entries are searched, and the first match wins. A
        // missing argument or no match leaves this null, so nothing renders.
        val filterGroup = filterGroups.filterIsInstance<DefaultFilterGroupViewData>().firstOrNull { it.id == id }
        filterGroup?.let {
            FilterGroupList(
                filterGroup = it,
                onItemSelected = { filter -> onFilterSelected(filter) },
            )
        }
    }
}
