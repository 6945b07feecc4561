/*
 * Declares a contract for applying a map of Int to Int overrides.
 */
package app.prilanix

interface CampaignVariationOverridesUseCase {
    suspend fun applyOverrides(params: RequestParams)

    data class RequestParams(
        val campaignVariationGroupOverrides: Map<Int, Int>
    )
}
