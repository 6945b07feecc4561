/*
 * Loader for the fetch-lists query that passes the operation, a mapper from response data to a
 * FavoriteListModel list, and the caching settings to BaseLoader.
 */
package app.optin.mapping

import app.favorites4.FavoriteListModel
import app.graphql3.FetchFavoriteListsQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class IdentifierListLoader(contentTypes: Operation<FetchFavoriteListsQuery.Data>, mapper: (FetchFavoriteListsQuery.Data, List<*>) -> List<FavoriteListModel>, cached: Boolean, cacheExpirationMillis: Int) : BaseLoader<List<FavoriteListModel>, FetchFavoriteListsQuery.Data>(contentTypes, mapper, cached, cacheExpirationMillis)
