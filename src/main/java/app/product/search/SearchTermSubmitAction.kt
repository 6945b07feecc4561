package app.product.search

import app.productsearch3.ProductSearchViewModel
import app.search.recent.RecentSearchKey
import filter.RecentSearchTerms

/**
 * Handles a tap on a recent search term.
 *
 * Passes the term's text to the recent-query use case for the products key,
 * then reloads the results.
 */
class SearchTermSubmitAction(
    private val viewModel: ProductSearchViewModel,
    private val searchEvent: RecentSearchTerms.RecentSearchTerm,
) : () -> Unit {
    /**
     * The order matters: the query change for the products key runs before loadResults.
     */
    override fun invoke() {
        viewModel.deleteRecentQueryUseCase.execute(searchEvent.text, RecentSearchKey.PRODUCTS)
        viewModel.loadResults()
    }
}
