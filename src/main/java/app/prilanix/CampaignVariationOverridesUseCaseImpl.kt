/*
 * Applies variation group overrides by passing the caller's map straight to the remote API's
 * sendPayload. No result from that call is passed back to the caller.
 */
package app.prilanix

import app.belbetor.remote.BelbetorRemoteApi

class CampaignVariationOverridesUseCaseImpl(
    private val prilaNixRepository: BelbetorRemoteApi
) : CampaignVariationOverridesUseCase {

    override suspend fun applyOverrides(params: CampaignVariationOverridesUseCase.RequestParams) {
        prilaNixRepository.sendPayload(params.campaignVariationGroupOverrides)
    }
}
