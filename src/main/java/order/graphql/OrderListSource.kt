package order.graphql

import app.graphql3.OrderPriceAndPaymentQuery
import app.order2.OrderDetails
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loads order details from the price-and-payment query result, with the given normalizers, tracing
 * flag and cache size.
 */
internal class OrderListSource(contentTypes: Operation<OrderPriceAndPaymentQuery.Data>, contentNormalizer: (ContentType, Any?) -> ContentNormalizer, cacheTrace: Boolean, cacheSize: Int) :
    BaseLoader<OrderDetails, OrderPriceAndPaymentQuery.Data>(contentTypes, contentNormalizer, cacheTrace, cacheSize)
