/*
 * Fetches pickup points and their opening hours through the GraphQL client, returning API errors
 * as Either.Left. The by-id lookup reuses the full list fetch and filters it locally, so each
 * lookup costs one full list request.
 */
package checkin.repository

import app.delivery.PupModel
import app.delivery.PupOpeningHours
import arrow.core.Either
import com.apollographql.apollo3.api.Optional
import app.graphql3.FetchPickupLocationQuery
import app.graphql3.FetchPickupLocationsQuery
import app.mapping2.DeliveryDayMapper
import app.mapping2.ProductListFlow
import app.mapping2.ProductListMapper
import app.mapping2.SlotDaysFlow
import app.model4.PickupLocationTypeCode
import app.model4.PickupLocationsFiltersInput
import app.util.result.ApiError
import result.Result2
import belvatra.repository.ScratchingDetailsRepository
import graphql.GraphQLClient

internal class DefaultPupRepository constructor(
    private val graphQLClient: GraphQLClient
) : ScratchingDetailsRepository {
    override suspend fun fetchScratchings(): Either<ApiError, List<PupModel>> {
        // Only these four type codes are sent as the filter, so pickup locations of any other type
        // are never requested.
        val pupTypes = listOf(
            PickupLocationTypeCode.B2B,
            PickupLocationTypeCode.SBF,
            PickupLocationTypeCode.SBL,
            PickupLocationTypeCode.STA
        )
        val operation = ProductListFlow(
            FetchPickupLocationsQuery(
                filters = Optional.Present(
                    PickupLocationsFiltersInput(
                        typeCodes = Optional.Present(pupTypes)
                    )
                )
            ),
            ProductListMapper(),
            false,
            8
        )
        return graphQLClient.eitherOperationCall(operation)
    }

    override suspend fun fetchScratchingById(id: Int): PupModel? =
        when (val result = fetchScratchings()) {
            is Either.Right -> {
                // find returns the first model with a matching id, so duplicate ids resolve to the
                // earliest one, and an unknown id gives null wrapped in Success.
                val scratchingResult = result.value.find { it.id == id }
                Result2.Success(scratchingResult)
            }

            is Either.Left -> Result2.Failure(result.value)
        }.getOrNull()

    override suspend fun getPupLocationById(id: Int): Either<ApiError, List<PupOpeningHours>> {
        // Unlike the list fetch, this operation queries a single location by id and maps it to
        // opening-hour days, with the third argument set to true.
        val operation = SlotDaysFlow(
            FetchPickupLocationQuery(id = id),
            DeliveryDayMapper(),
            true,
            8
        )
        return graphQLClient.eitherOperationCall(operation)
    }
}
