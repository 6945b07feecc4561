/*
 * Loader for the add-product mutation that hands the operation, a mapper to ProductRemoveResult,
 * and the caching flag and expiry to BaseLoader.
 */
package app.optin.mapping

import app.graphql3.AddProductToFavoriteListMutation
import app.results.ProductRemoveResult
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class OptInStateLoader(contentTypes: Operation<AddProductToFavoriteListMutation.Data>, mapper: Function2<AddProductToFavoriteListMutation.Data, List<*>, ProductRemoveResult>, cached: Boolean, cacheExpirationMillis: Int) : BaseLoader<ProductRemoveResult, AddProductToFavoriteListMutation.Data>(contentTypes, mapper, cached, cacheExpirationMillis)
