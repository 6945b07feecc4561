package order.graphql

import app.graphql3.DeleteOrderMutation
import app.model4.FulfillmentStatus
import app.order2.OrderModel
import app.util.result.ApiError
import app.util.result.ResultCatcher
import graphql.GraphQLClient
import result.Result2

/**
 * Wraps the GraphQL client for order calls and returns results as Result2 with ApiError on
 * failure.
 */
internal class GraphQlOrdersDatasource(
    private val graphQLClient: GraphQLClient
) {

    /**
     * Runs [DeleteOrderMutation] for the given order.
     *
     * @param orderId ID of the order
     * @return whether the server reported the mutation as successful
     */
    suspend fun isOrderEligible(orderId: Long): Result2<ApiError, Boolean> {
        // toInt() truncates IDs beyond the Int range, because the mutation takes an Int ID.
        val operation = BooleanQuery(
            operation = DeleteOrderMutation(orderId = orderId.toInt()),
            mapper = SuccessCheckLambda(),
            loaderFlag = false
        )
        return graphQLClient.eitherOperationCall(operation)
    }

    /**
     * Thrown exceptions become ApiError through ResultCatcher, and a null list from server errors
     * becomes empty.
     */
    suspend fun getClosedOrders(size: Int): Result2<ApiError, List<OrderModel>> = ResultCatcher.catching {
        graphQLClient.operationCall(OrdersByStatusQuery(FulfillmentStatus.CLOSED, size))
    }.mapSuccess { it ?: emptyList() }

    suspend fun getOpenOrders(size: Int): Result2<ApiError, List<OrderModel>> = ResultCatcher.catching {
        graphQLClient.operationCall(OrdersByStatusQuery(FulfillmentStatus.OPEN, size))
    }.mapSuccess { it ?: emptyList() }
}
