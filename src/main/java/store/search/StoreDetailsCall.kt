package store.search

import app.graphql3.SearchStoreByIdQuery
import app.store.model.StoreModel
import graphql.FutureCall
import nl.ah.appie.framework.network.error.RequestException

/**
 * Store lookup by id; responses are cached, unlike the favorite store query.
 */
class StoreDetailsCall(
    storeId: Int
) : FutureCall<StoreModel?, SearchStoreByIdQuery.Data>(
    request = SearchStoreByIdQuery(storeId),
    cached = true,
    // Unlike the favourite store lookup, an unknown id raises RequestException.
    mapper = { storesInformation?.store?.toStore(null) ?: throw RequestException("Store not found") }
)
