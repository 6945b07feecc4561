/*
 * Declares the contract for turning a list of campaign configs into assignment updates, reporting
 * failure through Result2.
 */
package app.prilanix

import app.campaign4.CampaignConfig
import app.util.result.ApiError as Failure
import result.Result2

interface CampaignAssignmentUseCase {
    suspend fun resolveCampaigns(params: RequestParams): Result2<Failure, Unit>

    data class RequestParams(
        val campaigns: List<CampaignConfig>
    )
}
