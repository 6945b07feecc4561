package order.graphql

import com.apollographql.apollo3.api.Operation
import app.graphql3.FetchOrderStateQuery
import app.order2.ClaimStatus
import graphql.BaseLoader

/**
 * Gets the status of an order.
 */
class OrderStateQuery(
    operation: Operation<*>,
    mapper: (FetchOrderStateQuery.Data, List<Error>) -> ClaimStatus?,
    loaderFlag: Boolean,
    types: List<String?>
) : BaseLoader<ClaimStatus?, FetchOrderStateQuery.Data>(operation, mapper, loaderFlag, types)
