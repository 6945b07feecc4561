/*
 * Renders the main filter list for the navigation graph. A group click both reports the group and
 * navigates to that group's screen.
 */
package app.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import filter.DefaultFilterGroupViewData
import filter.FilterGroup
import filter.QuickFilterViewData

class NavFilterContent(
    val navController: NavHostController,
    val filterGroups: List<FilterGroup>,
    val onFilterGroupClicked: (DefaultFilterGroupViewData) -> Unit,
    val onFilterSelected: (QuickFilterViewData) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Remembering the handler keeps the same instance across recompositions, so FilterList's
        // remember keys stay equal and its builder is not rebuilt.
        val onGroupClicked = remember(onFilterGroupClicked, navController) {
            FilterGroupClickHandler(onFilterGroupClicked, navController)
        }
        FilterList(filterGroups, onGroupClicked, onFilterSelected)
    }
}
