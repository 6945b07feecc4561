/*
 * Registers two destinations on a navigation graph: the main list of filter groups, and a
 * per-group screen reached through "FilterGroup/{id}". Both screens are built from the same
 * filterGroups list and selection callback.
 */
package app.filter

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import filter.DefaultFilterGroupViewData
import filter.FilterGroup
import filter.FilterMainScreenDestination
import filter.FilterViewData
import app.hilt.DialogCallbacks

class FilterNavGraph(
    val navController: NavHostController,
    val filterGroups: List<FilterGroup>,
    val onFilterGroupClicked: (DefaultFilterGroupViewData) -> Unit,
    val onFilterSelected: (FilterViewData) -> Unit
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(navGraph: NavGraphBuilder) {
        // Content objects are created once each time the graph is built, not on every navigation,
        // so they keep the lists and callbacks given to this graph.
        val filterListContent = NavFilterContent(navController, filterGroups, onFilterGroupClicked, DialogCallbacks(onFilterSelected, 2))
        navGraph.composable(route = FilterMainScreenDestination.route) { filterListContent() }
        val selectedFilterContent = SelectedFilterContent(filterGroups, onFilterSelected)
        navGraph.composable("FilterGroup/{id}") { selectedFilterContent(this, it) }
    }
}
