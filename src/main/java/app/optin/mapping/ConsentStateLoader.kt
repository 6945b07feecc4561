package app.optin.mapping

import app.favorites4.FavoriteListModel
import app.graphql3.CreateFavoriteListMutation
import graphql.BaseLoader

/**
 * Binds BaseLoader to the create-list mutation; mapping, caching flag and expiry all pass straight
 * through to BaseLoader.
 */
class ConsentStateLoader(contentTypes: ContentTypes, mapper: Function2<CreateFavoriteListMutation.Data, List<*>, FavoriteListModel>, cached: Boolean, cacheExpirationMillis: Int) : BaseLoader<FavoriteListModel, CreateFavoriteListMutation.Data>(contentTypes, mapper, cached, cacheExpirationMillis)
