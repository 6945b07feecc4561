/*
 * Hosts the filter bottom sheet's navigation inside the settings-driven theme, opening on the
 * filter main screen route. The graph builder passed to NavHost is made from the filter groups,
 * the two callbacks and the controller, so any change to those inputs rebuilds the graph.
 */
package app.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.theme5.AppTheme
import app.theme5.AppThemeFromSettings
import filter.FilterGroup
import filter.FilterMainScreenDestination
import filter.FilterViewData

@Composable
internal fun showFilterBottomSheet(
    navController: NavHostController,
    filterGroupViewData: List<FilterGroup>,
    onFilterGroupClicked: (FilterGroup) -> Unit,
    onFilterSelected: (FilterViewData) -> Unit,
) {
    AppThemeFromSettings {
        // All four inputs are remember keys, so a new FilterNavGraph is built only when one of
        // them changes. A new lambda passed on each recomposition would defeat this and rebuild
        // the graph every time.
        val graph = remember(filterGroupViewData, onFilterGroupClicked, navController, onFilterSelected) {
            FilterNavGraph(
                navController = navController,
                filterGroups = filterGroupViewData,
                onFilterGroupClicked = onFilterGroupClicked,
                onFilterSelected = onFilterSelected,
            )
        }
        NavHost(
            navController = navController,
            startDestination = FilterMainScreenDestination.route,
            route = "FilterBottomSheet",
            builder = graph,
        )
    }
}
