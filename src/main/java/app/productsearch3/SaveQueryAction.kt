/*
 * Saves the query given at construction as a recent search under the products key.
 */
package app.productsearch3

import app.search.recent.RecentSearchKey

internal class SaveQueryAction(
    private val viewModel: ProductSearchViewModel,
    private val query: String,
) {
    suspend operator fun invoke() {
        viewModel.saveQueryUseCase(query, RecentSearchKey.PRODUCTS)
    }
}
