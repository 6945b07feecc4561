package app.feedback3

import app.bonus3.BonusSegmentsCall
import app.promotion2.PromotionItem
import app.util.result.ApiError
import arrow.core.Either
import graphql.GraphQLClient
import result.Result2

/**
 * Holds the client so it can be passed around as a single dependency; the delivery discount screen
 * reads its bonus segments through it.
 */
class GraphQlHolder(val graphQLClient: GraphQLClient) {

    /** The bonus segments of the call's period as products and bonus groups, or the call's error. */
    suspend fun getBonusSegments(call: BonusSegmentsCall): Result2<ApiError, List<PromotionItem>> =
        when (val result = graphQLClient.eitherOperationCall(call)) {
            is Either.Left -> Result2.Failure(result.value)
            is Either.Right -> Result2.Success(result.value)
        }
}
