/*
 * Builds the cookbook filter row's contents inside a LazyListScope. The first item is an action
 * button, then a sort-option button if a sort option is selected, then one chip per quick filter
 * in list order. QuickFilterRow creates an instance and hands it to LazyFilterRow as its content
 * lambda. Each invocation re-adds every item from the captured values.
 */
package app.cookbook.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import filter.FilterViewData
import filter.QuickFilterViewData
import filter.SortOptionViewData

internal class FilterBarContent(
    private val selectedFilter: SortOptionViewData?,
    private val quickFilters: List<QuickFilterViewData>,
    private val onFilterButtonClicked: () -> Unit,
    private val sortIndex: Int,
    private val onSortButtonClicked: () -> Unit,
    private val onFilterSelected: (FilterViewData) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            ActionButton(
                iconId = sortIndex,
                labelIdRes = 0,
                onClick = onFilterButtonClicked
            )
        }
        // With no selected sort option the sort button is left out, and the chips follow the
        // action button directly.
        selectedFilter?.let { currentFilter ->
            scope.item {
                SortOptionButton(onSortButtonClicked, currentFilter)
            }
        }
        // Each item's key is the quick filter's group and first value (a key must fit a Bundle), so
        // equal values would be duplicate keys, which LazyList rejects.
        scope.items(
            quickFilters,
            { "${it.id}:${it.firstFilter.rawValue}" },
            { null },
            { quickFilter ->
                QuickFilterChip(
                    Modifier.animateItemPlacement(tween(600)),
                    quickFilter,
                    onQuickFilter = { quickFilterViewData ->
                        onFilterSelected(quickFilterViewData.firstFilter)
                    }
                )
            }
        )
    }
}
