/*
 * Fetches the favourite store uncached and maps it to a StoreModel, or to null when none is set.
 */
package store.search

import app.graphql3.FavoriteStoreQuery
import app.store.model.StoreModel
import graphql.FutureCall

class StoreListCall : FutureCall<StoreModel?, FavoriteStoreQuery.Data>(
    request = FavoriteStoreQuery(),
    // No favourite store set gives null.
    mapper = { storesFavouriteStore?.store?.toStore(null) },
    cached = false
)
