/*
 * Picks the top bar from the SearchTopBarType variant. Default shows a titled bar, and SearchBar
 * shows a back button beside an editable query field. The caller owns the query text and gets
 * every edit through onQueryChanged, so the field shows whatever searchQuery is passed back.
 */
package app.cookbook.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import app.filter.ui.SearchBar
import app.ui.components.NavigationBackButton
import com.eldevex.albertheijn.R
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
    // The Default bar hides its title when the title is empty or isInRecipe is true. searchScreen
    // passes true once the list has scrolled past its first item.
    when (searchTopBarType) {
        is SearchTopBarType.Default -> SearchTopBar(
            modifier = modifier,
            query = searchTopBarType.title,
            isVisible = searchTopBarType.title.isNotEmpty() && isInRecipe.not(),
            onBackPressed = onBackPressed
        )
        // The back button, then the query field (submitting searches at once is the query's own debounce).
        is SearchTopBarType.SearchBar -> Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            NavigationBackButton({ onBackPressed() })
            // weight(1f) lets the field fill the row after the back button. The FocusRequester is
            // remembered so the same instance survives recomposition.
            SearchBar(
                query = searchQuery,
                hint = stringResource(R.string.recipe_search_hint),
                onQueryChanged = onQueryChanged,
                modifier = Modifier.weight(1f),
                onSubmit = {},
                onFocusChanged = {},
                onClearIconClicked = onClearIconClicked,
                focusRequester = remember { FocusRequester() },
                enabled = true,
            )
        }
    }
}
