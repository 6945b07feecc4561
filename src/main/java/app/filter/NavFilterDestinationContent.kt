/*
 * Draws the filter group list for a navigation destination. The controller, groups and callbacks
 * are fixed at construction, and invoke fits a destination content signature. Its scope and back
 * stack entry are taken but not read.
 */
package app.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import filter.FilterGroup
import filter.FilterViewData

internal class NavFilterContent(
    private val navController: NavHostController,
    private val filterGroups: List<FilterGroup>,
    private val onFilterGroupClicked: (FilterGroup) -> Unit,
    private val onFilterSelected: (FilterViewData) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        FilterList(
            filterGroups = filterGroups,
            onClick = remember(onFilterGroupClicked, navController) {
                FilterGroupClickHandler(
                    onFilterGroupClicked = onFilterGroupClicked,
                    navController = navController
                )
            },
            selectedCallback = { filter -> onFilterSelected(filter) },
        )

    }
}
