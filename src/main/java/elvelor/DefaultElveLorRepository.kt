/*
 * Reads delivery data for orders: the current order's message through ElveLorApi, and an order's
 * LorveZoInformation through a GraphQL query. Neither method keeps state, and each logs a failed
 * request at debug level and returns null or a Result2.Failure.
 */
package elvelor

import arrow.core.Either
import app.checkout7.LorveZoMessage
import app.delivery3.LorveZoInformation
import com.apollographql.apollo3.api.Optional
import app.graphql3.FetchOrderElveLorQuery
import logging.Logger as Logger2
import app.pageentries.PageEntryMapper
import app.elvelor.FenvoTiaAdapter
import app.product.source.PageSource
import com.apollographql.apollo3.api.Error
import app.elvelor.ElveLorApi
import app.util.result.ApiError
import result.Result2
import graphql.GraphQLClient
import nl.ah.appie.framework.network.error.RequestException

class DefaultElveLorRepository(
    private val elveLorApi: ElveLorApi,
    private val graphQLClient: GraphQLClient
) : PageSource {
    override suspend fun getDeliveryMessageForCurrentOrder(): LorveZoMessage? {
        // Only RequestException is caught and turned into null; any other exception from the API
        // call reaches the caller.
        val deliveryState = try {
            elveLorApi.getDeliveryStateForCurrentOrder().data
        } catch (requestException: RequestException) {
            Logger2.d(message = "ElveLorApi.getDeliveryStateForCurrentOrder()", requestException)
            null
        }
        // A null state, from a failed request or absent data, gives no message; otherwise the
        // state's orderId and message carry over.
        return deliveryState?.let { LorveZoMessage(it.orderId, it.message) }
    }

    override suspend fun getLorveZoInformation(orderId: Long): Result2<ApiError, LorveZoInformation> {
        // toInt() keeps only the low 32 bits of orderId, so ids above Int.MAX_VALUE reach the
        // query as a different number; Left results are logged, then returned as Failure.
        val result = graphQLClient.eitherOperationCall(
            FenvoTiaAdapter(
                FetchOrderElveLorQuery(Optional.Present(orderId.toInt())),
                @Suppress("UNCHECKED_CAST") (PageEntryMapper(1) as (FetchOrderElveLorQuery.Data, List<Error>) -> LorveZoInformation?),
                false,
                0,
            )
        ).onLeft { apiError ->
                Logger2.d(
                    message = "ElveLorApi.getDeliveryStateInformation(orderId = $orderId)",
                    apiError
                )
            }
        // A successful response without data is reported as an unknown error
        return when (result) {
            is Either.Right -> result.value?.let { Result2.Success(it) } ?: Result2.Failure(ApiError.UnknownError)
            is Either.Left -> Result2.Failure(result.value)
        }
    }
}
