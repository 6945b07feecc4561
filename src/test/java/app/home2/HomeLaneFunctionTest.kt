/*
 * Holds homeContentRenderer, the fixture most home2 tests share, plus two promotions lane tests.
 * The fixture wires a HomeContentRenderer from the Robolectric application's generated
 * AppComponent, using NoAds, NoSlot and a proxy PromotionApi in place of network sources. Its
 * three parameters let a test replace the healthy food fetcher, the feedback prompt and the
 * recommendations repository. A product card mapper built once feeds both the member and "don't
 * forget" mappers. The tests map promotion sections through HomeLaneFunction and a "don't forget"
 * result through HomeFlowMapper.
 */
package app.home2

import advertisement2.ObserveAdheseAdvertisementUseCase
import advertisement2.ObserveAdheseDeviceMonetizationIdUseCase
import advertisement3.AdvertisementModel
import app.ads.provider.AdListProvider
import app.hometemplate.domain.LaneStructureDependencies
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.model4.AdvertisementDeviceType
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import androidx.test.core.app.ApplicationProvider
import android.net.Uri
import app.tracking6.AnalyticsEvent
import app.data.CartRepository
import app.home.usecase.ObserveFeedbackBannerUseCase
import app.promotion2.DialogAnswer
import app.promotion2.FeedbackAction
import app.recommendations2.DontForgetProductsParams
import app.recommendations2.ProductRecommendationParams
import app.recommendations3.GetDontForgetProductsUseCase
import app.tracking6.EventTracker
import app.util.result.ApiError
import app.viewcontract.ScreenContract
import java.io.IOException
import result.Result2
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.checkout7.ActivationStatus
import app.checkout7.Product2.PromotionType
import app.di2.AppComponent
import app.home.usecase.ObserveHealthyFoodLaneUseCase
import app.label.LabelPresenter
import app.checkout7.DataLakeModel
import app.lane.DontForgetLaneMapper
import app.lane.DontForgetLaneViewData
import app.lane2.PromotionSection
import app.member.holder.GetMemberUseCase
import app.member.holder.ObserveMemberUseCase
import app.network2.ComponentFetcher
import app.pricing2.PriceDisplay
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.ralledor.RalleDorItem
import app.ralledor.RalleDorType
import app.ralledor.RalleDorViewData
import app.solrovel.usecase.ObserveSolroVelUseCase
import bonus.LargeOfferAlvoVanCardViewData
import bonus6.AlvoVanModel
import bonusgroupcard.AlvoVanCardViewDataMapper
import content.state.LoadableContent
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import discover.data.MyAhLaneV3Repository
import discover.data.SolroVelRepository
import galrotix.PromotionApi
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.CanProductBeOrderedUseCase
import listdomain.DeliverySlotHolderConsumer
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.IsOrderModeUseCase
import listdomain.ShoppableOrderabilityChecker
import member.presentation.MemberViewDataMapper
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.model.DontForgetProductsList
import productcard.AvailabilityLabelFactory
import productcard.LargeProductCardViewDataMapper
import productcard.ProductAvailabilityMapper
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource

/**
 * Answers every ad and fallback ad fetch with an empty list; it is passed both as the ad provider
 * and to the device monetization id use case below.
 */
private object NoAds : AdListProvider {
    override val providerName = "device-1"
    override suspend fun fetchAds(adUnitIds: List<String>, productId: String, deviceType: AdvertisementDeviceType, pageContentId: String?,
        customTargeting: Map<String, String>, count: Int?) = emptyList<AdvertisementModel>()
    override suspend fun fetchFallbackAds(adUnitIds: List<String>, deviceType: AdvertisementDeviceType, pageContentId: String?,
        customTargeting: Map<String, String>, count: Int?) = emptyList<AdvertisementModel>()
}

/**
 * No delivery slot: the flow holds null, hasTimeSlot is false and setTimeSlot does nothing; used
 * by the order mode check and the slot consumer.
 */
private object NoSlot : TimeSlotProvider {
    override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
    override fun hasTimeSlot() = false
    override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
}

/** The home renderer over the app component's member, list, intent and experiment sources. */
internal fun homeContentRenderer(healthyFoodLane: ComponentFetcher = object : ComponentFetcher {
    // The default fetcher returns null for every lane code.
    override suspend fun fetchComponent(laneCode: String, headers: Map<String, String>): Any? = null
}, feedback: ScreenContract<FeedbackAction, DialogAnswer> = object : ScreenContract<FeedbackAction, DialogAnswer> {
    // By default the banner state is HIDDEN, answers are dropped and isEnabled is true.
    override val state = MutableStateFlow(FeedbackAction.HIDDEN)
    override suspend fun onEvent(event: DialogAnswer) = Unit
    override val isEnabled = true
}, recommendations: CartRepository = object : CartRepository {
    override suspend fun loadSession(params: ProductRecommendationParams) = null
    override suspend fun refreshSession(params: ProductRecommendationParams) = null
    override suspend fun submitOrder(params: DontForgetProductsParams): Result2<ApiError, DontForgetProductsList> = throw IOException("offline")
}): HomeContentRenderer {
    val application = ApplicationProvider.getApplicationContext<AppieApplication>()
    val component = application.generatedComponent() as AppComponent
    val intent = component.garleTroStateHolderProvider.get()
    val orders = component.orderListHolderProvider.get()
    // Both use cases read the same order list holder, and the availability labels and product
    // cards below are built on them.
    val reserved = IsLastReservedProductUseCase(orders)
    val lastAmount = GetLastReservedAmountUseCase(orders)
    val labels = AvailabilityLabelFactory(lastAmount, GarleTroReader(intent))
    val assignments = ObserveAssignmentsUseCase(component.prilaNixRepositoryProvider.get())
    val quantity = GetShoppableQuantityUseCase(GetCurrentListUseCase(orders, component.myListHolderProvider.get()))
    val presenter = LabelPresenter(component.featureFlagRepositoryProvider.get())
    // This single product card mapper is shared by MemberViewDataMapper and DontForgetLaneMapper.
    val cards = LargeProductCardViewDataMapper(
        ProductAvailabilityMapper(assignments, lastAmount, quantity), CanProductBeOrderedUseCase(reserved),
        ShoppableOrderabilityChecker(IsOrderModeUseCase(NoSlot), CanProductBeOrderedUseCase(reserved)),
        reserved, presenter, labels, assignments,
    )
    // Every PromotionApi method call on this proxy returns null.
    val api = PromotionApi::class.java.cast(Proxy.newProxyInstance(PromotionApi::class.java.classLoader, arrayOf(PromotionApi::class.java)) { _, _, _ -> null })
    // The argument order follows the constructor; HomeFavoriteListsTaskTest reads the same
    // dependencies back through the renderer's properties.
    return HomeContentRenderer(
        ObserveSolroVelUseCase(
            SolroVelRepository(api, component.orderModeHelperProvider.get()), DeliverySlotHolderConsumer(NoSlot),
            ObserveMemberUseCase(component.memberRepositoryProvider.get()), GarleTroSource(intent),
        ),
        MemberViewDataMapper(
            GetMemberUseCase(component.memberRepositoryProvider.get()),
            cards,
            AlvoVanCardViewDataMapper(presenter, labels, assignments),
        ),
        DontForgetLaneMapper(cards),
        ObserveHealthyFoodLaneUseCase(
            MyAhLaneV3Repository(healthyFoodLane),
            RegionRepository(DeviceRegionSelector(application), RegionPreferences(application)), GetGenericCampaignPropertiesUseCase(assignments),
            CountCampaignVisitUseCaseImpl(component.prilaNixRepositoryProvider.get()),
        ),
        ObserveFeedbackBannerUseCase(object : EventTracker {
            // The tracker drops every event, so banner tracking has no effect here.
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: Uri) = Unit
        }, feedback),
        GetDontForgetProductsUseCase(
            ObserveMemberUseCase(component.memberRepositoryProvider.get()), GarleTroSource(intent), recommendations,
            GetCurrentListUseCase(orders, component.myListHolderProvider.get()),
        ),
        ObserveAdheseAdvertisementUseCase(
            HasRegionFeatureUseCase(FeatureRegionMap(RegionRepository(DeviceRegionSelector(application), RegionPreferences(application)))),
            IsFeatureFlagEnabledUseCase(component.featureFlagRepositoryProvider.get()), application, NoAds,
            ObserveAdheseDeviceMonetizationIdUseCase(ObserveMemberUseCase(component.memberRepositoryProvider.get()), NoAds),
            AppPrivacyPreferencesImpl(AppPreferences(application)),
        ),
        LaneStructureDependencies(IsFeatureFlagEnabledUseCase(component.featureFlagRepositoryProvider.get()), component.createHomeTemplateUseCase(),
            component.dataValidityProvider.get(), GarleTroSource(intent)),
    )
}

/** A promotions lane mapped for the home screen: its lane kind and its bonus group cards. */
@RunWith(RobolectricTestRunner::class)
class HomeLaneFunctionTest {

    @Test
    fun aPersonalLaneOfAGuestShowsTheBonusFolderWithItsGroupCards() {
        // A premium group with an example price of 2.50 and most optional fields null, enough for
        // the card mapper to build a large card.
        val group = AlvoVanModel(
            id = "g1", category = null, bonusActivationStatus = ActivationStatus.ACTIVATION_SUCCESS,
            discountType = PromotionType.PREMIUM, discountDescription = null, segmentDescription = "Kaas",
            salesUnitSize = null, subtitle = null, bonusPeriodDescription = null, exampleForPrice = BigDecimal("2.50"),
            exampleFromPrice = null, exampleHasListPrice = false, extraDescriptions = null, images = null,
            bonusPeriodStartDate = LocalDate.of(2026, 1, 1), bonusPeriodEndDate = null, offerStartDate = null,
            offerId = null, isStapelBonus = null, isStoreOnlyPromotion = false,
        )
        // HomeLaneFunction is constructed with the fixture renderer and 0.
        val map = HomeLaneFunction(homeContentRenderer(), 0)

        // A PERSONAL section with one group, titled "Voor jou" and identified by "doc-1".
        val lane = map(PromotionSection(listOf(group), PromotionSection.Kind.PERSONAL, "Voor jou", "", "doc-1"))
        val viewData = (lane as LoadableContent.Content<*>).data as RalleDorViewData
        // The PERSONAL kind maps to the BonusFolder lane type, and the section identifier is
        // copied unchanged.
        assertEquals(RalleDorType.BonusFolder, viewData.laneType)
        assertEquals("doc-1", viewData.sectionIdentifier)
        // The lane holds one item, a large group card whose list name is the section's title.
        val card = (viewData.items.single() as RalleDorItem.AlvoVanCardItemViewData).laneAlvoVanCardViewData as LargeOfferAlvoVanCardViewData
        assertEquals("Voor jou", card.listName)
        // The lane maps for members: a premium group keeps its example price.
        assertEquals(BigDecimal("2.50"), card.examplePrice?.displayPrice)
        // The example price is shown at SMALL size.
        assertEquals(PriceDisplay.Size.SMALL, card.examplePrice?.size)

        // A section with no groups maps to Skipped(false), not to an empty lane.
        assertEquals(LoadableContent.Skipped(false), map(PromotionSection(emptyList(), PromotionSection.Kind.PERSONAL, "", "", "doc-2")))
    }

    @Test
    fun theHomeDontForgetLaneIsReloadedAndItsBackgroundIsAColour() {
        // HomeFlowMapper is constructed with 0 and applied to a successful, empty "don't forget"
        // list.
        val lane = HomeFlowMapper(homeContentRenderer(), 0)(Result.success(DontForgetProductsList(emptyList(), DataLakeModel("lane", null, "1"))))
        val content = lane as LoadableContent.Content<*>
        // The content is flagged for reloading.
        assertEquals(true, content.shouldBeReloaded)
        val viewData = content.data as DontForgetLaneViewData
        // ProductTile reads the background with colorResource: it must name a colour.
        ApplicationProvider.getApplicationContext<AppieApplication>().getColor(viewData.backgroundColor)
    }
}
