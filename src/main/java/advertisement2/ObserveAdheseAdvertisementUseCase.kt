/*
 * Produces a flow of the first ad returned for the given slots, wrapped by toResultFlow. When both
 * the global feature flag and the region feature for self-service ads are on, it fetches again on
 * each emission of the privacy state or the device monetization id. With consent and a non-null id
 * it fetches personalized ads; otherwise it fetches fallback ads without the id. When either flag
 * is off it emits a single null.
 */
package advertisement2

import com.eldevex.albertheijn.R

import android.content.Context
import app.ads.provider.AdListProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.model4.AdvertisementDeviceType
import app.privacy.preferences.PrivacyPreferences
import app.region.FeatureFlag as AdvertisementFeatureFlag
import app.region.HasRegionFeatureUseCase
import app.util.flow.toResultFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

class ObserveAdheseAdvertisementUseCase(
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val context: Context,
    private val advertisementRepository: AdListProvider,
    private val observeAdheseDeviceMonetizationIdUseCase: ObserveAdheseDeviceMonetizationIdUseCase,
    private val privacyPreferences: PrivacyPreferences,
) {
    operator fun invoke(
        slots: List<String>,
        keywords: String?,
        monetizationId: Int?,
    ) =
        if (
            isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.SELF_SERVICE_ADS) &&
            hasRegionFeatureUseCase(AdvertisementFeatureFlag.SELF_SERVICE_ADS)
        ) {
            // The emitted privacy state is ignored. The lambda reads the current choice from
            // privacyPreferences directly, so that flow only triggers a new fetch.
            combine(
                flow = privacyPreferences.observeState(),
                flow2 = observeAdheseDeviceMonetizationIdUseCase(),
            ) { _, deviceMonetizationId ->
                if (privacyPreferences.personalizedContentChoice.isAllowed && deviceMonetizationId != null) {
                    advertisementRepository.fetchAds(
                        slots,
                        deviceMonetizationId,
                        getDeviceType(),
                        keywords,
                        emptyMap(),
                        monetizationId,
                    )
                } else {
                    // Used when consent is missing or no device id has arrived yet. The
                    // firstOrNull after this branch turns an empty list into a null ad.
                    advertisementRepository.fetchFallbackAds(
                        slots,
                        getDeviceType(),
                        keywords,
                        emptyMap(),
                        monetizationId,
                    )
                }.firstOrNull()
            }
        } else {
            // The flags are checked once per invoke call and are not observed, so a later flag
            // change needs a new call.
            flowOf(null)
        }.toResultFlow()

    /**
     * Reads the is_phone boolean resource, which Android can resolve per device configuration;
     * false selects tablet.
     */
    private fun getDeviceType() =
        if (context.resources.getBoolean(R.bool.is_phone)) {
            AdvertisementDeviceType.PHONE
        } else {
            AdvertisementDeviceType.TABLET
        }
}
