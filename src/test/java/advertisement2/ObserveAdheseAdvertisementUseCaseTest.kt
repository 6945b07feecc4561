/*
 * Runs ObserveAdheseAdvertisementUseCase for one home slot with a recording ad provider, a flag
 * repository that can enable only SELF_SERVICE_ADS, the region set to the Netherlands and the
 * app's real privacy preferences. Each firstAd call builds a fresh use case and takes its first
 * emission. The provider appends a line for each request, so the test reads from that list which
 * kinds of request were made and in what order.
 */
package advertisement2

import advertisement3.AdvertisementModel
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.ads.provider.AdListProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.di2.AppComponent
import app.featureflags.FeatureFlag
import app.member.holder.ObserveMemberUseCase
import app.model4.AdvertisementDeviceType
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlagRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remoteconfig.FeatureFlag as RemoteFlag

/**
 * The self-service (Adhese) ad of a slot: none is asked while the feature is off; with it on, personal ads (with the device
 * id) only after consent to personalized content, else the fallback ads.
 */
@RunWith(RobolectricTestRunner::class)
class ObserveAdheseAdvertisementUseCaseTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent
    /**
     * Shared by all firstAd calls in a test. Each entry starts with "personal" or "fallback", then
     * the unit ids, and for personal requests the productId argument.
     */
    private val requests = mutableListOf<String>()
    private val ads = object : AdListProvider {
        // This same object is also given to the device monetization id use case; the expected
        // personal request shows "device-1" as its productId.
        override val providerName = "device-1"
        override suspend fun fetchAds(adUnitIds: List<String>, productId: String, deviceType: AdvertisementDeviceType, pageContentId: String?,
            customTargeting: Map<String, String>, count: Int?) = emptyList<AdvertisementModel>().also { requests += "personal $adUnitIds $productId" }
        override suspend fun fetchFallbackAds(adUnitIds: List<String>, deviceType: AdvertisementDeviceType, pageContentId: String?,
            customTargeting: Map<String, String>, count: Int?) = emptyList<AdvertisementModel>().also { requests += "fallback $adUnitIds" }
    }
    private val privacy = AppPrivacyPreferencesImpl(AppPreferences(app))

    private fun firstAd(selfServiceAds: Boolean) = runBlocking {
        val flags = object : FeatureFlagRepository {
            // True only when the test enables it and the flag asked for is SELF_SERVICE_ADS; every
            // other flag reads as off.
            override fun isFeatureEnabled(flag: RemoteFlag) = selfServiceAds && flag == FeatureFlag.SELF_SERVICE_ADS
            override suspend fun fetchRemoteFeatureFlags() = true
            override val remoteConfigReady = MutableLiveData<Boolean>()
        }
        // The region is fixed to the Netherlands before the use case is built.
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }
        ObserveAdheseAdvertisementUseCase(HasRegionFeatureUseCase(FeatureRegionMap(regions)), IsFeatureFlagEnabledUseCase(flags), app, ads,
            ObserveAdheseDeviceMonetizationIdUseCase(ObserveMemberUseCase(component.memberRepositoryProvider.get()), ads), privacy,
        )(listOf("myahapp-nl-home-horizontal"), null, null).first()
    }

    @Test
    fun personalAdsWaitForConsentAndNoneIsAskedWhileTheFeatureIsOff() {
        // With the feature off, the first value is a success holding null, and no request is
        // recorded.
        assertEquals(Result.success(null), firstAd(selfServiceAds = false))
        // With no privacy choices set yet, this call records only a fallback request.
        firstAd(selfServiceAds = true)
        // The expected list shows this ALLOWED, BLOCKED pair is enough for the next call to make
        // the personal request.
        privacy.setChoices(PrivacyChoice.ALLOWED, PrivacyChoice.BLOCKED)
        firstAd(selfServiceAds = true)

        // Exactly two requests across three calls: none while the feature is off, a fallback
        // before consent, a personal one after.
        assertEquals(listOf("fallback [myahapp-nl-home-horizontal]", "personal [myahapp-nl-home-horizontal] device-1"), requests)
    }
}
