/*
 * Loader for the create-list mutation that passes the operation, a mapper from response data to
 * one FavoriteListModel, and the caching settings straight to BaseLoader.
 */
package app.optin.mapping

import app.favorites4.FavoriteListModel
import app.graphql3.CreateFavoriteListMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ConsentStateLoader(contentTypes: Operation<CreateFavoriteListMutation.Data>, mapper: Function2<CreateFavoriteListMutation.Data, List<*>, FavoriteListModel>, cached: Boolean, cacheExpirationMillis: Int) : BaseLoader<FavoriteListModel, CreateFavoriteListMutation.Data>(contentTypes, mapper, cached, cacheExpirationMillis)
