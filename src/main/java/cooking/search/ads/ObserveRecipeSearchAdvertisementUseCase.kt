/*
 * Produces the advertisement for a recipe search query as a flow, choosing between two ad sources
 * by a feature flag. Both sources get a publisher path picked from the current region and the
 * override flag, so region and override are read again each time the flow is collected.
 */
package cooking.search.ads

import advertisement2.AdvertisementRequestFactory
import advertisement2.GetLegacyAdvertisementUseCase
import advertisement3.AdvertisementModel
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.config.FeatureFlagSource
import app.featureflags.FeatureFlag
import app.region.Region
import region.GetRegionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map

class ObserveRecipeSearchAdvertisementUseCase(
    private val observeAdvertisementUseCase: AdvertisementRequestFactory,
    private val getLegacyAdvertisementUseCase: GetLegacyAdvertisementUseCase,
    private val getRegionUseCase: GetRegionUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val timeTravelOverrides: FeatureFlagSource,
) {

    // Live ad unit path when the override is enabled, test ad unit path otherwise
    private fun getSearchPath(): String {
        // The when has no else branch, so every Region value needs its own case here.
        return when (getRegionUseCase()) {
            Region.NETHERLANDS -> {
                if (timeTravelOverrides.isEnabled()) {
                    "/AD_NETWORK_CODE/grocer.nl_app/oblavik/zoeken"
                } else {
                    "/AD_NETWORK_CODE/grocer.nl_app/test/oblavik/zoeken"
                }
            }
            Region.BELGIUM -> {
                if (timeTravelOverrides.isEnabled()) {
                    "/AD_NETWORK_CODE/grocer.be_app/oblavik/zoeken"
                } else {
                    "/AD_NETWORK_CODE/grocer.be_app/test/oblavik/zoeken"
                }
            }
        }
    }

    /**
     * The query is passed as both key and searchWords, and each result is unwrapped with getOrNull
     * before it is sent on.
     */
    operator fun invoke(query: String): Flow<AdvertisementModel?> = channelFlow {
        if (isFeatureFlagEnabledUseCase(FeatureFlag.COOKING_ADHESE_ADS)) {
            observeAdvertisementUseCase(
                productId = "mygrocerapp-nl-koken-zoeken-horizontal",
                publisher = getSearchPath(),
                key = query,
                searchWords = query,
            ).map { it.getOrNull() }
        } else {
            // The legacy call runs once per collection and emits a single value, with null as its
            // second argument.
            suspend { getLegacyAdvertisementUseCase(getSearchPath(), null, query) }.asFlow()
        }.collect { send(it) }
    }
}
