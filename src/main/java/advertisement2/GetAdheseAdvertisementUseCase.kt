/*
 * Decides whether to load banner ads for a list of ad unit ids and, if so, which kind. getBanners
 * picks the device type from the R.bool.isTablet resource. It requires the SELF_SERVICE_ADS flag
 * in both the feature-flag and region checks and a non-empty id list before delegating to
 * getAdheseBanners. That method reads one monetization id from an observed flow. It asks the
 * provider for personalized ads only when the privacy choice allows it and the id exists, and for
 * fallback ads otherwise. A RequestException is logged and turned into an empty list.
 */
package advertisement2

import com.eldevex.albertheijn.R

import android.content.Context
import app.ads.provider.AdListProvider
import app.privacy.preferences.PrivacyPreferences
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.region.HasRegionFeatureUseCase
import advertisement3.AdvertisementModel
import app.model4.AdvertisementDeviceType
import app.featureflags.FeatureFlag
import logging.Logger as Logger2
import kotlinx.coroutines.flow.first
import nl.ah.appie.framework.network.error.RequestException

class GetAdheseAdvertisementUseCase(
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val context: Context,
    private val adheseAdvertisementRepository: AdListProvider,
    private val observeAdheseDeviceMonetizationIdUseCase: ObserveAdheseDeviceMonetizationIdUseCase,
    private val privacyPreferences: PrivacyPreferences
) {

    suspend fun getAdheseBanners(
        adheseAds: List<String>,
        advertisementDeviceType: AdvertisementDeviceType,
        campaignId: String?
    ): List<AdvertisementModel> {
        try {
            // first() suspends until the flow emits once and takes that single value instead of
            // staying subscribed.
            val monetizationId = observeAdheseDeviceMonetizationIdUseCase().first()
            // Both conditions must hold, so consent with a null id, or an id without consent, both
            // go to the fallback call, which sends no product id.
            return if(privacyPreferences.personalizedContentChoice.isAllowed && monetizationId != null)
                adheseAdvertisementRepository.fetchAds(
                    adUnitIds = adheseAds,
                    productId = monetizationId,
                    deviceType = advertisementDeviceType,
                    pageContentId = campaignId,
                    customTargeting = emptyMap(),
                    count = null,
                )
            else
                adheseAdvertisementRepository.fetchFallbackAds(
                    adUnitIds = adheseAds,
                    deviceType = advertisementDeviceType,
                    pageContentId = campaignId,
                    customTargeting = emptyMap(),
                    count = null,
                )
        }catch (exception: RequestException){
            // Only RequestException is caught here, so any other exception reaches the caller.
            Logger2.error(exception, "GetAdheseAdvertisementUseCase request exception")
            return emptyList()
        }
    }

    suspend fun getBanners(adheseAds: List<String>, campaignId: String?): List<AdvertisementModel> {
        // For example, a true isTablet resource gives TABLET, and false gives PHONE.
        val isTablet = context.resources.getBoolean(R.bool.isTablet)
        val advertisementDeviceType = if (isTablet) AdvertisementDeviceType.TABLET else AdvertisementDeviceType.PHONE
        // The checks short-circuit, so an empty ad list or a disabled flag returns an empty list
        // without a request.
        return if (
            isFeatureFlagEnabledUseCase(
                FeatureFlag.SELF_SERVICE_ADS
            ) && hasRegionFeatureUseCase(
                app.region.FeatureFlag.SELF_SERVICE_ADS
            ) && adheseAds.isNotEmpty()
        ) {
            getAdheseBanners(adheseAds, advertisementDeviceType, campaignId)
        } else {
            emptyList()
        }
    }
}
