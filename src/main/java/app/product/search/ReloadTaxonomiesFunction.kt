/*
 * Zero-argument callback whose only action is resetting the view model's search.
 */
package app.product.search

import app.productsearch3.ProductSearchViewModel

internal class ReloadTaxonomiesFunction(
    private val viewModel: ProductSearchViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetSearch()
    }
}
