/*
 * Loader for the update-list mutation that passes the operation, a mapper to ProductUpdateResult,
 * and the caching flag and expiry on to BaseLoader.
 */
package app.optin.mapping

import app.graphql3.UpdateFavoriteListMutation
import app.results.ProductUpdateResult
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ResponseStatusLoader(contentTypes: Operation<UpdateFavoriteListMutation.Data>, mapper: Function2<UpdateFavoriteListMutation.Data, List<*>, ProductUpdateResult>, cached: Boolean, cacheExpirationMillis: Int) : BaseLoader<ProductUpdateResult, UpdateFavoriteListMutation.Data>(contentTypes, mapper, cached, cacheExpirationMillis)
