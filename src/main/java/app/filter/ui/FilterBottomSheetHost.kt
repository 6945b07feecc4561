/*
 * Chooses which filter or sort bottom sheet to compose from a BottomSheetState value. Each branch
 * wraps the view model's methods in remembered callbacks and hands them, with data from the
 * current screen state, to the sheet composable. Callbacks are mostly keyed on the view model
 * alone, so they survive recompositions until the view model changes. Any state value not matched
 * in the when composes nothing.
 */
package app.filter.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.scratch.KindActionLambda
import app.ui.card.FilterGroupList
import app.filter.ui2.FilterSheet
import filter.BottomSheetState
import filter.FilterScreenState
import checkout.CheckoutViewModel

object FilterBottomSheetHost {
    @Composable
    fun <T : FilterScreenState> showFilterBottomSheet(
        filterBottomSheetNavigation: BottomSheetState,
        state: T,
        viewModel: CheckoutViewModel<T>,
        navController: NavHostController
    ) {
        // States not listed here reach the else branch and leave the sheet empty.
        when (filterBottomSheetNavigation) {
            BottomSheetState.SortOptionBottomSheet -> {
                val sortOptions = state.sortOptions
                // state.result serves as the selected sort option here and as resultsViewData in
                // the overview branch.
                val selectedSortOption = state.result
                val onDismiss = remember(viewModel) { viewModel::onBottomSheetClosed }
                // Resetting reads the view model's live stateFlow at click time, not the state
                // parameter. It selects the first sort option's rawName with false as the second
                // argument, and it needs a non-empty sortOptions list, since first() throws on an
                // empty one.
                val resetSortOption =
                    remember(viewModel) { { viewModel.setSortOption(viewModel.stateFlow.value.sortOptions.first().rawName, false) } }
                val onShowResultsButtonClick = remember(viewModel) { viewModel::onShowResultsButtonClicked }
                // A choice made in the sheet passes true as the second argument, whereas the reset
                // above passes false.
                val onSortOptionSelected =
                    remember(viewModel) { { sortOption: String -> viewModel.setSortOption(sortOption, true) } }
                val loadInitialPage = remember(viewModel) { viewModel::loadInitialPage }
                FilterGroupList(
                    sortOptions,
                    selectedSortOption,
                    resetSortOption,
                    onDismiss,
                    onShowResultsButtonClick,
                    onSortOptionSelected,
                    loadInitialPage
                )
            }

            BottomSheetState.FilterOverViewBottomSheet -> {
                val selectedSortOption = state.result
                val resetFilters = remember(viewModel) { viewModel::resetFilters }
                val onShowResultsButtonClick = remember(viewModel) { viewModel::onShowResultsButtonClicked }
                val loadInitialPage = remember(viewModel) { viewModel::loadInitialPage }
                val onDismiss = remember(viewModel) { viewModel::onBottomSheetClosed }
                // The trailing lambda supplies the sheet's body, which is the list of filter
                // groups.
                FilterOverviewBottomSheet(
                    navController = navController,
                    resultsViewData = selectedSortOption,
                    showBackButton = false,
                    resetFilters = resetFilters,
                    onShowResultsButtonClick = onShowResultsButtonClick,
                    loadInitialPage = loadInitialPage,
                    onDismiss = onDismiss
                ) {
                    // Filters come from the state passed into this composition, not from a fresh
                    // read of the view model.
                    val filters = state.filters
                    // Both handler objects are built once per view model and reused on
                    // recomposition.
                    val onOverviewFilterGroupClicked = remember(viewModel) { SortFilterGroupHandler(viewModel) }
                    val onFilterClicked = remember(viewModel) { FilterCallbacks(viewModel) }
                    FilterOverviewList(navController, filters, onOverviewFilterGroupClicked, onFilterClicked)
                }
            }

            BottomSheetState.FilterGroupBottomSheet -> {
                val loadInitialPage = remember(viewModel) { viewModel::loadInitialPage }
                val onShowResultsButtonClick = remember(viewModel) { viewModel::onShowResultsButtonClicked }
                val onDismiss = remember(viewModel) { viewModel::onBottomSheetClosed }
                // Keyed on state as well as the view model, so a new RemoveFilterAction is built
                // whenever the screen state changes.
                val onFilterClicked = remember(state, viewModel) { RemoveFilterAction(state, viewModel) }
                // This branch resets through KindActionLambda with the argument 3, whereas the
                // overview branch uses viewModel::resetFilters directly.
                val resetFilters = remember(viewModel) { KindActionLambda(viewModel, 3) }
                FilterSheet.show(
                    state = state,
                    onFilterClicked = onFilterClicked,
                    onShowResultsButtonClick = onShowResultsButtonClick,
                    onDismiss = onDismiss,
                    resetFilters = resetFilters,
                    loadInitialPage = loadInitialPage
                )
            }

            else -> Unit
        }
    }
}
