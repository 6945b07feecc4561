/*
 * Handles a tap on a recent search term. Focus is cleared through FocusController first, then the
 * term and its index go to the view model.
 */
package app.discount.callbacks

import focus.FocusController
import app.productsearch3.ProductSearchViewModel
import filter.RecentSearchTerms.RecentSearchTerm

class SearchSubmitHandler(
    private val searchTermMapper: FocusController,
    private val screen: ProductSearchViewModel,
) : (
    RecentSearchTerm,
    Int,
    ) -> Unit{
    override operator fun invoke(searchTerm: RecentSearchTerm, index: Int) {
        searchTermMapper.clearFocus(false)
        screen.onSearchTermClicked(searchTerm, index)
    }
}
