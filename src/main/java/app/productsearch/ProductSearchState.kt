package app.productsearch

import app.launch.LaunchActionBase

/**
 * Each state passes its name to LaunchActionBase; the names must stay distinct so launch actions
 * can be told apart.
 */
internal sealed class ProductSearchState(
	name: String,
) : LaunchActionBase(
	name = name,
) {
	data object SearchLoading : ProductSearchState(
		name = "ProductSearch.Search.Loading",
	)

	data object ProductsLoading : ProductSearchState(
		name = "ProductSearch.Products.Loading",
	)

	companion object {
		/** The search, from its first page's request until its first card shows. */
		val Search: ProductSearchState get() = SearchLoading

		/** The first page's results, from the request until they are in. */
		val FirstResults: ProductSearchState get() = ProductsLoading
	}
}
