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
}
