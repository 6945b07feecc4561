package app.cookbook.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search.components.SearchBar
import ui2.SearchTopBar
import app.search6.SearchTopBarType

@Composable
fun searchBar(
    modifier: Modifier = Modifier,
    searchTopBarType: SearchTopBarType,
    isInRecipe: Boolean,
    searchQuery: String,
    onQueryChanged: (String) -> Unit,
    onClearIconClicked: () -> Unit,
    onBackPressed: () -> Unit
) {
    // The when is exhaustive over the two bar types. Only SearchBar mode shows the editable query
    // and the clear action.
    when (searchTopBarType) {
        is SearchTopBarType.Default -> SearchTopBar(
            title = searchTopBarType.title,
            showTitle = searchTopBarType.title.isNotEmpty() && isInRecipe.not(),
            onNavigateUp = onBackPressed
        )
        is SearchTopBarType.SearchBar -> SearchBar(
            searchQuery = searchQuery,
            onSearchQueryChanged = onQueryChanged,
            onClearQueryClicked = onClearIconClicked,
            onNavigateUp = onBackPressed
        )
    }
}
