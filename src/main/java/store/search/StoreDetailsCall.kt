package store.search

import app.graphql3.SearchStoreByIdQuery
import app.store.model.StoreModel
import graphql.FutureCall

/**
 * Store lookup by id; responses are cached, unlike the favorite store query.
 */
class StoreDetailsCall(
    storeId: String
) : FutureCall<StoreModel?, SearchStoreByIdQuery.Data>(
    request = SearchStoreByIdQuery(storeId),
    cached = true,
    mapper = StoreDetailsMapper()
)
