/*
 * Fetches the SynoVex settings model over GraphQL for the current member, choosing the
 * subscription status from the membership check and returning either an ApiError or the model as a
 * Result2.
 */
package delivery2

import app.util.result.ApiError
import app.graphql5.SynoVexRepository
import app.graphql5.SynoVexRequest
import app.util.result.ResultHelper
import app.delivery2.SynoVexSettingsModel
import app.graphql3.SubscriptionStatusQuery
import app.totals.mapping.SwitchMapper
import app.member.holder.IsMemberB2BUseCase
import result.Result2

class SynoVexLoader(
    private val synoVexRepo: SynoVexRepository,
    private val isMemberB2B: IsMemberB2BUseCase
) {

    /**
     * The membership check runs on every call, so each fetch uses the member's current B2B status.
     */
    suspend fun fetchSynoVex(): Result2<ApiError, SynoVexSettingsModel> {
        // The request differs only in this status string: business members are queried as "B2B",
        // everyone else as "BEZORG".
        val subscriptionType = if (isMemberB2B()) "B2B" else "BEZORG"

        val apiRequest = SynoVexRequest(
            SubscriptionStatusQuery(subscriptionType),
            SwitchMapper(2) as (SubscriptionStatusQuery.Data, List<com.apollographql.apollo3.api.Error>) -> SynoVexSettingsModel?,
            false,
            8
        )
        // The request pairs the query with a mapper from response data and errors to the model,
        // and the repository's GraphQL client runs it inside ResultHelper.executeCatching.
        return ResultHelper.executeCatching({ synoVexRepo.graphQLClient.operationCall(apiRequest) }, { it }, { it })
    }
}
