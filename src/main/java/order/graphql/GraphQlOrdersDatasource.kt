package order.graphql

import app.graphql3.DeleteOrderMutation
import app.model4.FulfillmentStatus
import app.order2.OrderModel
import app.util.result.ApiError
import app.util.result.ResultHelper
import arrow.core.Either
import com.apollographql.apollo3.api.Optional
import app.graphql3.FetchOrderStateQuery
import app.order2.ClaimStatus
import app.order2.OrderDetails
import app.graphql3.ZalveLiaQuery
import app.graphql3.QuerySettlementsTotalQuery
import app.order.summary.OrderCorrectionsSummary
import graphql.GraphQLClient
import result.Result2

/**
 * Wraps the GraphQL client for order calls and returns results as Result2 (Either for the
 * eligibility check) with ApiError on failure.
 */
class GraphQlOrdersDatasource(
    private val graphQLClient: GraphQLClient
) {

    /**
     * Runs [DeleteOrderMutation] for the given order.
     *
     * @param orderId ID of the order
     * @return whether the server reported the mutation as successful
     */
    suspend fun isOrderEligible(orderId: Long): Either<ApiError, Boolean> {
        // toInt() truncates IDs beyond the Int range, because the mutation takes an Int ID.
        val operation = BooleanQuery(
            operation = DeleteOrderMutation(orderId = orderId.toInt()),
            mapper = SuccessCheckLambda(),
            loaderFlag = false
        )
        return graphQLClient.eitherOperationCall(operation)
    }

    /**
     * Thrown exceptions become ApiError through ResultHelper.executeCatching; a response with server
     * errors (which the mapper answers with null) fails the call too.
     */
    suspend fun getClosedOrders(size: Int): Result2<ApiError, List<OrderModel>> = ResultHelper.executeCatching({
        graphQLClient.operationCall(OrdersByStatusQuery(FulfillmentStatus.CLOSED, size))
    }, { it }, { it })

    /**
     * The state of one order; an order or state absent from the answer fails the call.
     */
    suspend fun getState(orderId: Long): Result2<ApiError, ClaimStatus> = ResultHelper.executeCatching({
        graphQLClient.operationCall(
            OrderStateQuery(FetchOrderStateQuery(Optional.Present(orderId.toInt())), OrderStateMapper(orderId), false, null)
        )
    }, { it }, { it })

    suspend fun getOpenOrders(size: Int): Result2<ApiError, List<OrderModel>> = ResultHelper.executeCatching({
        graphQLClient.operationCall(OrdersByStatusQuery(FulfillmentStatus.OPEN, size))
    }, { it }, { it })

    /**
     * The order's payment method and totals, read from the receipt query ([ZalveLiaQuery] asks for all of
     * the price-and-payment fields); an order or receipt absent from the answer fails the call.
     */
    suspend fun getOrderDetails(orderId: Long): Result2<ApiError, OrderDetails> = ResultHelper.executeCatching({
        graphQLClient.operationCall(OrderListSource(ZalveLiaQuery(orderId.toInt()), DetailMapper(), false, 0))
    }, { it }, { it })

    /**
     * the total of the member's settlements (service memo), as
     * app.order.minimum.CorrectionsSummaryAction and the wallet's service memo card read it.
     */
    suspend fun getOrderCorrectionsSummary(): Result2<ApiError, OrderCorrectionsSummary> = ResultHelper.executeCatching({
        graphQLClient.operationCall(DetailQuery(QuerySettlementsTotalQuery(), PairMapper(), false))
    }, { it }, { it })
}
