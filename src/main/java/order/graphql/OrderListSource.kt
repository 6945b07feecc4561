/*
 * Specializes BaseLoader for ZalveLiaQuery results by passing the operation, a normalizer from
 * query data and errors to OrderDetails, a trace flag and a size to it unchanged.
 */
package order.graphql

import app.graphql3.ZalveLiaQuery
import com.apollographql.apollo3.api.Error
import app.order2.OrderDetails
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

internal class OrderListSource(contentTypes: Operation<ZalveLiaQuery.Data>, contentNormalizer: (ZalveLiaQuery.Data, List<Error>) -> OrderDetails, cacheTrace: Boolean, cacheSize: Int) :
    BaseLoader<OrderDetails, ZalveLiaQuery.Data>(contentTypes, contentNormalizer, cacheTrace, cacheSize)
