package order.graphql

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpHeader
import app.graphql3.FetchOrderStateQuery
import app.order2.ClaimStatus
import graphql.BaseLoader

/**
 * Gets the status of an order.
 */
class OrderStateQuery(
    operation: Operation<FetchOrderStateQuery.Data>,
    mapper: (FetchOrderStateQuery.Data, List<Error>) -> ClaimStatus?,
    loaderFlag: Boolean,
    headers: List<HttpHeader>?
) : BaseLoader<ClaimStatus, FetchOrderStateQuery.Data>(operation, mapper, loaderFlag, headers)
