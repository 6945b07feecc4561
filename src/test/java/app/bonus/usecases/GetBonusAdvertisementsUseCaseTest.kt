/*
 * Builds GetBonusAdvertisementsUseCase from a self-service ad path and a legacy ad path. The flag
 * SELF_SERVICE_ADS chooses between them. The member is a logged-in business member in the
 * Netherlands, and a time slot exists, so order mode is on. The self-service provider answers with
 * fixed personal and fallback lists. The legacy loader records each request's targeting parameters
 * in legacyTargeting and returns an ad named after its unit id. The tests check which banners come
 * back for two banner slots, and under which privacy choices the legacy loader is asked.
 */
package app.bonus.usecases

import advertisement2.GetAdheseAdvertisementUseCase
import advertisement2.GetLegacyAdvertisementUseCase
import advertisement2.ObserveAdheseDeviceMonetizationIdUseCase
import advertisement2.RandomCodeGenerator
import advertisement3.AdActionType
import advertisement3.AdType
import advertisement3.AdvertisementAction
import advertisement3.AdvertisementModel
import advertisement3.TrackingConfig
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import app.ads.provider.AdListProvider
import app.ads.provider.AdLoader
import app.campaign2.AssignedCampaignsAnalyticsHolder
import app.campaign2.AssignedCampaignsAsAnalyticsStringUseCase
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.devicefilter.PrilaNixRepository
import app.featureflags.FeatureFlag
import app.member.holder.IsMemberB2BUseCase
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.model4.AdvertisementDeviceType
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice
import app.query.params.ParamBase
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlagRepository
import bonus6.BonusAdvertisement
import delivery.timeslot.TimeSlotProvider
import experiments.Assignment
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import listdomain.IsOrderModeUseCase
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remoteconfig.FeatureFlag as RemoteFlag

/**
 * The bonus overview's banners: the first self-service (Adhese) ad when there is one, else one
 * legacy ad per banner url, asked only with consent to personalized content and targeted by the
 * member (business, logged in) and order mode.
 */
@RunWith(RobolectricTestRunner::class)
class GetBonusAdvertisementsUseCaseTest {

    /**
     * Privacy choices live in the app's preferences. The second test changes them between two
     * calls and expects the second call to see the new choices.
     */
    private val app = RuntimeEnvironment.getApplication() as AppieApplication
    private val privacy = AppPrivacyPreferencesImpl(AppPreferences(app))
    private val legacyTargeting = mutableListOf<Map<String, String>>()

    /**
     * The proxy answers every interface method by its name alone and ignores its arguments.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Builds an ad in which only the title varies. The tests compare banners by title.
     */
    private fun ad(title: String) = AdvertisementModel(
        title, AdvertisementAction(AdActionType.SEARCH, "wi1"), "creative", "line", "subtitle", "image",
        AdType.ADHESE, TrackingConfig.UrlReportableTracking("c", "r", "v"), null, null,
    )

    /**
     * The provider returns the same two personal ads and two fallback ads whatever it is asked.
     */
    private val adhese = object : AdListProvider {
        override val providerName = "device-1"
        override suspend fun fetchAds(adUnitIds: List<String>, productId: String, deviceType: AdvertisementDeviceType, pageContentId: String?,
            customTargeting: Map<String, String>, count: Int?) = listOf(ad("personal 1"), ad("personal 2"))
        override suspend fun fetchFallbackAds(adUnitIds: List<String>, deviceType: AdvertisementDeviceType, pageContentId: String?,
            customTargeting: Map<String, String>, count: Int?) = listOf(ad("fallback 1"), ad("fallback 2"))
    }

    /**
     * Each call appends one map of parameter key to value, so the maps record the order of the
     * calls.
     */
    private val legacy = object : AdLoader {
        override suspend fun loadAd(adUnitId: String, params: Set<ParamBase>, pageContentId: String?): AdvertisementModel {
            legacyTargeting += params.associate { it.key to it.paramValue() }
            return ad("legacy $adUnitId")
        }
    }

    private fun useCase(selfServiceAds: Boolean): GetBonusAdvertisementsUseCase {
        val flags = object : FeatureFlagRepository {
            // Only SELF_SERVICE_ADS can be on, and only when the test asks for it.
            override fun isFeatureEnabled(flag: RemoteFlag) = selfServiceAds && flag == FeatureFlag.SELF_SERVICE_ADS
            override suspend fun fetchRemoteFeatureFlags() = true
            override val remoteConfigReady = MutableLiveData<Boolean>()
        }
        // The region is set to the Netherlands before the region feature check reads it.
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }
        // Member id 1, not anonymous, with the B2B customer type. The logged-in and business
        // checks both read this one flow.
        val businessMember = MutableStateFlow(Member2().copy(id = 1, isAnonymous = false, customerType = Member2.CustomerType.B2B))
        // Every method of the membership repository returns the same member flow.
        val members = proxy<MembershipRepository> { businessMember }
        val prilaNix = proxy<PrilaNixRepository> { MutableStateFlow(Assignment(emptyList())) }
        // hasTimeSlot answers true, so IsOrderModeUseCase reports order mode.
        val orderMode = proxy<TimeSlotProvider> { name -> name == "hasTimeSlot" }
        return GetBonusAdvertisementsUseCase(
            GetAdheseAdvertisementUseCase(
                HasRegionFeatureUseCase(FeatureRegionMap(regions)), IsFeatureFlagEnabledUseCase(flags), app, adhese,
                ObserveAdheseDeviceMonetizationIdUseCase(ObserveMemberUseCase(members), adhese), privacy,
            ),
            GetLegacyAdvertisementUseCase(
                legacy, AssignedCampaignsAnalyticsHolder(AssignedCampaignsAsAnalyticsStringUseCase(ObserveAssignmentsUseCase(prilaNix))),
                IsMemberLoggedInUseCase(members), IsMemberB2BUseCase(members), IsOrderModeUseCase(orderMode), privacy,
                RandomCodeGenerator,
            ),
            RandomCodeGenerator,
        )
    }

    /**
     * Two slots: the first has the id "bonus-top" and the url "/legacy/a", the second has no id
     * and the url "/legacy/b".
     */
    private val slots = listOf(BonusAdvertisement("bonus-top", "/legacy/a"), BonusAdvertisement(null, "/legacy/b"))

    @Test
    fun onlyTheFirstSelfServiceAdIsShownAndTheLegacyAdsAreNotAsked() {
        val banners = runBlocking { useCase(selfServiceAds = true)(slots) }

        // Exactly one banner, the first fallback ad. The personal ads and the second fallback ad
        // are not used.
        assertEquals(listOf("fallback 1"), banners.map { it.title })
        // With self-service ads on, the legacy loader is never called.
        assertEquals(emptyList<Map<String, String>>(), legacyTargeting)
    }

    @Test
    fun withoutSelfServiceAdsEachBannerUrlIsALegacyAdAskedOnlyWithConsent() {
        // Under the default privacy choices, the legacy path returns no banners.
        assertEquals(emptyList<AdvertisementModel>(), runBlocking { useCase(selfServiceAds = false)(slots) })

        // After these choices the legacy path does load ads. The next call builds a new use case
        // over the same preferences.
        privacy.setChoices(PrivacyChoice.ALLOWED, PrivacyChoice.BLOCKED)
        val banners = runBlocking { useCase(selfServiceAds = false)(slots) }

        // One legacy ad per slot, in slot order. Each ad is loaded with the slot's url as its unit
        // id, including the slot with no id.
        assertEquals(listOf("legacy /legacy/a", "legacy /legacy/b"), banners.map { it.title })
        // A business member, logged in, in order mode.
        assertEquals(listOf("b", "2", "1"), legacyTargeting.first().let { listOf(it["ct"], it["um"], it["om"]) })
    }
}
