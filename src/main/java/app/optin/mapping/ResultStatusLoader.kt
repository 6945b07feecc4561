/*
 * Loader for the delete-list mutation that passes the operation, a mapper to ProductAddResult, and
 * the caching flag and expiry on to BaseLoader.
 */
package app.optin.mapping

import app.graphql3.DeleteFavoriteListMutation
import app.results.ProductAddResult
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ResultStatusLoader(contentTypes: Operation<DeleteFavoriteListMutation.Data>, mapper: Function2<DeleteFavoriteListMutation.Data, List<*>, ProductAddResult>, cached: Boolean, cacheExpirationMillis: Int) : BaseLoader<ProductAddResult, DeleteFavoriteListMutation.Data>(contentTypes, mapper, cached, cacheExpirationMillis)
