/*
 * Chooses the ad unit path for the recipes homepage from the current region and the
 * timeTravelOverrides flag source; of the injected dependencies, homepageUrl reads only these two.
 */
package app.cooking.lane

import advertisement2.ObserveAdvertisementUseCase
import advertisement2.GetLegacyAdvertisementUseCase
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.config.FeatureFlagSource
import region.GetRegionUseCase
import app.region.Region

class AdvertisementHomepageProvider(
    val observeAdvertisementUseCase: ObserveAdvertisementUseCase,
    val getLegacyAdvertisementUseCase: GetLegacyAdvertisementUseCase,
    private val getRegionUseCase: GetRegionUseCase,
    val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val timeTravelOverrides: FeatureFlagSource,
) {

    fun homepageUrl(): String {
        // The region is looked up again on every call, and the when has no else branch, so each
        // Region value needs its own branch here.
        return when (getRegionUseCase.regionRepository.getRegion()) {
            // An enabled flag gives the path without the test segment; a disabled one gives the
            // path with it.
            Region.NETHERLANDS ->
                if (timeTravelOverrides.isEnabled())
                    "/AD_NETWORK_CODE/nl.example_app/recipes/homepage"
                else
                    "/AD_NETWORK_CODE/nl.example_app/test/recipes/homepage"
            Region.BELGIUM ->
                if (timeTravelOverrides.isEnabled())
                    "/AD_NETWORK_CODE/be.example_app/recipes/homepage"
                else
                    "/AD_NETWORK_CODE/be.example_app/test/recipes/homepage"
        }
    }
}
