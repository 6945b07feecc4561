/*
 * Acts as a no-argument callback that runs a product search for the filter's query. It first
 * clears focus, then saves the view model's current query as a recent product search, then
 * searches with the Overrule action.
 */
package app.feedback2

import androidx.compose.ui.focus.FocusManager
import app.action2.SearchAction
import app.productsearch3.ProductSearchViewModel
import app.productsearch4.SearchFilter
import app.search.recent.RecentSearchKey

class ApplyQueryAction(
    private val loadingFlag: FocusManager,
    private val viewModel: ProductSearchViewModel,
    private val filter: SearchFilter,
) : () -> Unit {
    override fun invoke() {
        loadingFlag.clearFocus(force = false)

        val query = filter.query
        // Store the current query as a recent search before searching.
        val currentQuery = viewModel.uiState.value.currentQuery
        // A null current query adds nothing to recent searches, but the search below still runs.
        if (currentQuery != null) {
            viewModel.recentSearches.add(currentQuery, RecentSearchKey.PRODUCTS)
        }
        viewModel.search(query, true, SearchAction.Overrule)
    }
}
