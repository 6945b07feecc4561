package homedata

import app.feed.mapping.ListPagingSource
import app.feed.mapping.ResponseMapper
import app.graphql3.GetBriteTixQuery
import app.graphql4.GraphQLGateway
import app.model4.ContentTargetedDocumentOptions
import app.network.formatParams
import app.util.result.ApiError
import com.apollographql.apollo3.api.Optional
import home.model.BriteTixModel
import result.Result2

/**
 * The home's next-best-action card (the BriteTix card) for the member's region and order, fetched over the app's
 * GraphQL client; a response without a card is a failure, as the gateway gives for a transform that gave null.
 */
class NextBestActionRepository(private val graphQLGateway: GraphQLGateway) {

    // The campaign properties go out in the formatParams() form as the targeting headers, the form the use case
    // pairs with the headers the response echoes back.
    suspend fun getBriteTix(
        applicationCode: String,
        orderMode: Boolean,
        orderId: Int?,
        headers: Map<String, String>,
    ): Result2<ApiError, BriteTixModel> {
        val options = ContentTargetedDocumentOptions(
            application = Optional.Present(applicationCode),
            targetingHeaders = Optional.Present(headers.formatParams()),
            isOrderMode = Optional.Present(orderMode),
            orderId = orderId?.let { Optional.Present(it) } ?: Optional.Absent,
        )
        return graphQLGateway.execute(ListPagingSource(GetBriteTixQuery(Optional.Present(options)), ResponseMapper, false, emptyList()))
    }
}
