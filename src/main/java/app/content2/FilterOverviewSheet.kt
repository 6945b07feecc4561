/*
 * Calls showFilterBottomSheet on the navigator each time it composes. It passes the filter groups,
 * uses onFilterClicked as the sheet's onSelect, and uses onApplyClicked, which takes
 * FilterViewData, as its onDismiss.
 */
package app.content2

import androidx.compose.runtime.Composable
import app.filter.showFilterBottomSheet
import filter.FilterGroup
import filter.FilterViewData
import layoutscope.ColumnContentScope
import navigation.AppNavigator

class FilterOverviewSheet(
    private val navController: AppNavigator,
    private val filters: List<FilterGroup>,
    private val onFilterClicked: (FilterGroup) -> Unit,
    private val onApplyClicked: (FilterViewData) -> Unit
) {
    @Composable
    operator fun invoke(contentScope: ColumnContentScope) {
        navController.showFilterBottomSheet(
            filterGroups = filters,
            onSelect = onFilterClicked,
            onDismiss = onApplyClicked
        )
    }
}
