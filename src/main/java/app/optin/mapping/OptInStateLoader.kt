package app.optin.mapping

import app.graphql3.AddProductToFavoriteListMutation
import app.results.ProductRemoveResult
import graphql.BaseLoader

/**
 * Binds BaseLoader to the add-product mutation; the mapper decides success, while cached and
 * cacheExpirationMillis go to BaseLoader unchanged.
 */
class OptInStateLoader(contentTypes: ContentTypes, mapper: Function2<AddProductToFavoriteListMutation.Data, List<*>, ProductRemoveResult>, cached: Boolean, cacheExpirationMillis: Int) : BaseLoader<ProductRemoveResult, AddProductToFavoriteListMutation.Data>(contentTypes, mapper, cached, cacheExpirationMillis)
