/*
 * Builds the controls above a filterable product list and the bottom sheets they open, both driven
 * by one screen state and one view model. The row's chips only call view-model handlers. The view
 * model then publishes which sheet is open through bottomSheetState, which ProductFilterSheets
 * collects and switches on. Choices, reset, apply, retry and dismiss inside a sheet also go back
 * through the view model. The row and the sheets draw whatever state is passed in on the next
 * recomposition.
 */
package app.productlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import app.design.utils.resources
import app.filter.showFilterBottomSheet
import app.filter.ui.FilterBottomSheet
import app.filter.ui.FilterCallbacks
import app.filter.ui.RemoveFilterAction
import app.filter.ui2.FilterSheet
import app.filterable.BaseProductFilterScreenState
import app.filterable.BaseProductFilterViewModel
import app.ui.theme3.LocalSpacing
import com.eldevex.albertheijn.R
import filter.BottomSheetState
import filter.DefaultFilterGroupViewData

/**
 * The row over a product list's results: the filter button (the filters' overview
 * sheet, with the number of selected filters), the sort button when [showSort] and the list has sort options, and a
 * chip for each visible filter group (that group's sheet). Nothing while the list has neither filters nor sort options.
 */
@Composable
fun <T : BaseProductFilterScreenState> ProductFilterRow(state: T, viewModel: BaseProductFilterViewModel<T>, showSort: Boolean) {
    // Sort counts only if the caller allows it and at least one option exists. With showSort
    // false, a list without filters draws nothing, because the next line returns early.
    val sortable = showSort && state.sortOptions.isNotEmpty()
    if (state.filters.isEmpty() && !sortable) return
    // Only default filter groups get their own chip; entries of any other type in visibleFilters
    // are left out of this row.
    val groups = state.visibleFilters.filterIsInstance<DefaultFilterGroupViewData>()
    LazyRow(
        contentPadding = PaddingValues(horizontal = LocalSpacing.current.large),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.small),
    ) {
        if (state.filters.isNotEmpty()) {
            item {
                // This sums selected filters across all groups rather than counting selected
                // groups. For example, two picks in one group and one in another give 3, which
                // goes into the counted label. At zero, the chip shows the plain label and is
                // unselected.
                val count = state.filters.sumOf { group -> group.filters.count { it.isSelected } }
                FilterChip(
                    selected = count > 0,
                    onClick = viewModel::onFilterButtonClicked,
                    label = {
                        Text(if (count > 0) stringResource(R.string.products_filter_button_count, count) else stringResource(R.string.products_filter_button))
                    },
                )
            }
        }
        // The sort chip is never drawn as selected. Its label is the chosen option's name, or the
        // generic sort text when no option is selected.
        if (sortable) {
            item {
                FilterChip(
                    selected = false,
                    onClick = viewModel::onSortButtonClicked,
                    label = { Text(state.selectedSortOption?.displayName?.resolve(resources()) ?: stringResource(R.string.products_sort_button)) },
                )
            }
        }
        // A group chip reads as selected when any filter in it is selected. Tapping it asks the
        // view model for that group's sheet instead of opening the sheet here.
        items(groups) { group ->
            FilterChip(
                selected = group.filters.any { it.isSelected },
                onClick = { viewModel.onFilterGroupChipClicked(group) },
                label = { Text(group.title) },
            )
        }
    }
}

/**
 * The sheet the list's view model asks for ([BottomSheetState], as app/filter/ui/FilterBottomSheetHost shows them):
 * the filters' overview (the filter navigation of groups and their filters), one group's filters
 * ([FilterSheet]) or the sort options; a choice loads the results again, the sheet's button shows them.
 */
@Composable
fun <T : BaseProductFilterScreenState> ProductFilterSheets(state: T, viewModel: BaseProductFilterViewModel<T>) {
    // Because this is collected with the lifecycle, sheet changes are not observed while the
    // screen is below its active state.
    val sheet by viewModel.bottomSheetState.collectAsStateWithLifecycle()
    // One callbacks object exists per view model and is shared by the overview and group sheets,
    // so recompositions do not hand the sheets a new instance.
    val onFilterClicked = remember(viewModel) { FilterCallbacks(viewModel) }
    // Any value not listed below draws no sheet.
    when (sheet) {
        BottomSheetState.FilterOverViewBottomSheet -> FilterBottomSheet(
            resultState = state.result,
            title = stringResource(R.string.products_filter_button),
            onReset = viewModel::resetFilters,
            onApply = viewModel::onShowResultsButtonClicked,
            onRetry = viewModel::loadInitialPage,
            onDismiss = viewModel::onBottomSheetClosed,
        ) {
            // The navigation controller is remembered inside the sheet's content, so its back
            // stack exists only while the overview sheet is composed.
            val navController = rememberNavController()
            // A click on a group that is not a default group is ignored, since the view model's
            // onFilterGroupClicked takes only that type.
            showFilterBottomSheet(
                navController = navController,
                filterGroupViewData = state.filters,
                onFilterGroupClicked = { group -> if (group is DefaultFilterGroupViewData) viewModel.onFilterGroupClicked(group) },
                onFilterSelected = onFilterClicked,
            )
        }

        // No group is passed here, so the sheet works from the whole state. The reset action is
        // remembered on both state and view model, so it is rebuilt whenever the state changes.
        BottomSheetState.FilterGroupBottomSheet -> FilterSheet(
            state = state,
            onResetClicked = remember(state, viewModel) { RemoveFilterAction(state, viewModel) },
            onShowResultButtonClicked = viewModel::onShowResultsButtonClicked,
            onClosed = viewModel::onBottomSheetClosed,
            onFilterSelected = onFilterClicked,
            onRetry = viewModel::loadInitialPage,
        )

        // Reset here selects the first option in the list; with no options it does nothing. Each
        // sort call in this sheet passes the same true flag.
        BottomSheetState.SortOptionBottomSheet -> FilterBottomSheet(
            resultState = state.result,
            title = stringResource(R.string.products_sort_button),
            onReset = { state.sortOptions.firstOrNull()?.let { viewModel.setSortOption(it.rawName, true) } },
            onApply = viewModel::onShowResultsButtonClicked,
            onRetry = viewModel::loadInitialPage,
            onDismiss = viewModel::onBottomSheetClosed,
        ) {
            LazyColumn {
                // The row and its radio button set the same option, so a tap anywhere on the row
                // selects it. The checked mark follows option.isSelected from the state, not the
                // tap itself.
                items(state.sortOptions) { option ->
                    Row(
                        Modifier.fillMaxWidth().clickable { viewModel.setSortOption(option.rawName, true) }.padding(horizontal = LocalSpacing.current.large),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = option.isSelected, onClick = { viewModel.setSortOption(option.rawName, true) })
                        Text(option.displayName.resolve(resources()))
                    }
                }
            }
        }

        else -> Unit
    }
}
