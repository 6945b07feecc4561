package order.graphql

import com.apollographql.apollo3.api.Optional
import app.graphql3.FetchOrderFulfillmentsQuery
import app.model4.FulfillmentStatus
import app.order2.OrderModel
import graphql.BaseLoader

/**
 * Get summary details for all orders with the given status
 *
 * @param status Filter list for orders with status = ([CLOSED] or [OPEN])
 */
internal class OrdersByStatusQuery(
    status: FulfillmentStatus?,
    size: Int?
) : BaseLoader<List<OrderModel>, FetchOrderFulfillmentsQuery.Data>(
    operation = FetchOrderFulfillmentsQuery(
        Optional.presentIfNotNull(status),
        Optional.Present(size)
    ),
    transformer = OrderListMapper(),
    false
)
