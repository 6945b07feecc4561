/*
 * Specialises BaseLoader for the ZalveLia query, forwarding the operation, a mapper such as
 * OrderMapper, the cache flag and the cache timeout to its constructor unchanged and adding no
 * members.
 */
package app.order.mapping2

import app.graphql3.ZalveLiaQuery
import app.orders.zalvelia.ZalveLiaModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

class OrderMapperAdapter(
    contentTypes: Operation<ZalveLiaQuery.Data>,
    mapper: (ZalveLiaQuery.Data, List<Error>) -> ZalveLiaModel,
    enableCache: Boolean,
    cacheTimeout: Int
) : BaseLoader<ZalveLiaModel, ZalveLiaQuery.Data>(
    contentTypes,
    mapper,
    enableCache,
    cacheTimeout
)
