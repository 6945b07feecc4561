/*
 * Loader for the delete-product mutation that hands the operation, a mapper to ProductLoadResult,
 * and the caching flag and expiry to BaseLoader unchanged.
 */
package app.optin.mapping

import app.graphql3.DeleteProductFromFavoriteListMutation
import app.results.ProductLoadResult
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ItemStatusLoader(contentTypes: Operation<DeleteProductFromFavoriteListMutation.Data>, mapper: Function2<DeleteProductFromFavoriteListMutation.Data, List<*>, ProductLoadResult>, cached: Boolean, cacheExpirationMillis: Int) : BaseLoader<ProductLoadResult, DeleteProductFromFavoriteListMutation.Data>(contentTypes, mapper, cached, cacheExpirationMillis)
