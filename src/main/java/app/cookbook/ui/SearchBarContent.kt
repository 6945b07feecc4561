/*
 * Draws the search bar from three State holders read at invoke time, so the bar shows the current
 * top bar type, filter flag and normalized query each time it composes. Query edits and clear taps
 * go straight to the view model, and back goes to the given callback.
 */
package app.cookbook.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class SearchBarContent(
    private val queryState: State<InternalSearchState>,
    private val viewModel: CookbookViewModel,
    private val onBackClicked: () -> Unit,
    private val filtersState: State<RecipeDefaultSearchState>,
    private val filterEnabledState: State<Boolean>
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        app.cookbook.ui.searchBar(
            null,
            topBarType = filtersState.value.topBarType,
            filterEnabled = filterEnabledState.value,
            query = queryState.value.searchQuery.normalizedQuery,
            onQueryChanged = viewModel::onQueryChanged,
            onSearchClearIconClicked = viewModel::onSearchClearIconClicked,
            onBackClicked = onBackClicked
        )
    }
}
