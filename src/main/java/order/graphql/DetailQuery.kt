/*
 * Binds BaseLoader to the settlements-total query so its data maps to OrderCorrectionsSummary;
 * getOrderCorrectionsSummary builds it with PairMapper and loaderFlag false.
 */
package order.graphql

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import app.graphql3.QuerySettlementsTotalQuery
import app.order.summary.OrderCorrectionsSummary
import graphql.BaseLoader

internal class DetailQuery(
    operation: Operation<QuerySettlementsTotalQuery.Data>,
    mapper: (QuerySettlementsTotalQuery.Data, List<Error>) -> OrderCorrectionsSummary,
    loaderFlag: Boolean
) : BaseLoader<OrderCorrectionsSummary, QuerySettlementsTotalQuery.Data>(operation, mapper, loaderFlag)
