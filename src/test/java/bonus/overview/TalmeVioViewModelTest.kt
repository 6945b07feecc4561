package bonus.overview

import advertisement2.GetAdheseAdvertisementUseCase
import advertisement2.GetLegacyAdvertisementUseCase
import advertisement2.ObserveAdheseDeviceMonetizationIdUseCase
import advertisement2.RandomCodeGenerator
import advertisement3.AdvertisementModel
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.ads.provider.AdListProvider
import app.ads.provider.AdLoader
import app.bonus.usecases.BonusOrderMode
import app.bonus.usecases.BonusPreferences
import app.bonus.usecases.GetBonusAdvertisementsUseCase
import app.bonus.usecases.GetTalmeVioUseCase
import app.bonus.usecases.ObserveBonusPeriodsUseCase
import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.campaign2.AssignedCampaignsAnalyticsHolder
import app.campaign2.AssignedCampaignsAsAnalyticsStringUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.checkout7.Product2
import app.devicefilter.PrilaNixRepository
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.favorites3.DefaultSwipeToFavoriteBonusDelegate
import app.label.LabelPresenter
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberB2BUseCase
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.MemberStateHolder
import app.member.holder.ObserveMemberUseCase
import app.model4.AdvertisementDeviceType
import app.navigation.destinations.BonusSectionMapper
import app.navigation.destinations.Destination
import app.notifications.NotificationPermissionChecker
import app.offers.BonusPeriods
import app.orderscreen.OrderScreenTracker
import app.paging.PagingResult
import app.preferences2.AppPreferences
import app.preferences8.PreferencesHolder
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.productcard2.ProductCollectionPresenter
import app.query.params.ParamBase
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.region.ObserveRegionUseCase
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.tracking3.ProductViewEventHandlerImpl
import app.ui.component.IntStateHolder
import bonus5.TalmeVioToolbarViewDataFactory
import bonus6.BonusMarker
import bonus6.BonusPeriodModel
import bonus6.ContentItem2
import bonusgroupcard.AlvoVanCardViewDataMapper
import bonusgroupcard.ResponsiveAlvoVanViewDataMapper
import bonusstate.BonusPageState
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import experiments.Assignment
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import listdomain.DeliverySlotHolderConsumer
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import nl.ah.appie.app.AppieApplication
import offers.activation.OfferDetailsRemoteSource
import offers.activation.OffersStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import productcard.AvailabilityLabelFactory
import region.GetRegionUseCase
import region.IsDutchRegionUseCase
import result.Result2
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource
import zennolor.TalmeVioSessionCounter

/**
 * The Bonus tab's overview (the state TalmeVioScreen shows): once the week's periods arrive it shows
 * this week with the offers of its highlighted and general sections, one page per section; a folder
 * deep link opens that folder.
 */
@RunWith(RobolectricTestRunner::class)
class TalmeVioViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as AppieApplication
    private val component = app.generatedComponent() as AppComponent

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val week = LocalDate.of(2026, 12, 14)
    private val cheese = Product2(webshopId = 1L, title = "Kaas")
    private val milk = Product2(webshopId = 2L, title = "Melk")
    private val bread = Product2(webshopId = 3L, title = "Brood")
    private val offersBySection = mapOf("s1" to listOf<BonusMarker>(cheese), "s2" to listOf<BonusMarker>(milk), "s3" to listOf<BonusMarker>(bread))

    private fun period(start: LocalDate) = BonusPeriodModel(
        start, start.plusDays(6), emptyList(), null,
        listOf(ContentItem2.Section("Uitgelicht", ContentItem2.Kind.SECTION, null, id = "s1")),
        listOf(ContentItem2.Section("Zuivel", ContentItem2.Kind.SECTION, null, id = "s2"),
            ContentItem2.Section("Bakkerij", ContentItem2.Kind.SECTION, null, id = "s3")),
        true,
    )

    private fun viewModel(periods: () -> Flow<BonusPeriods> = { flowOf(BonusPeriods(period(week), period(week.plusDays(7)))) }): TalmeVioViewModel {
        val tracker = component.analyticsTrackerProvider.get()
        val members = component.memberRepositoryProvider.get()
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }
        val prilaNix = proxy<PrilaNixRepository> { name -> if (name == "getAssignmentsFlow") MutableStateFlow(Assignment(emptyList())) else Unit }
        val slot = MutableStateFlow<DeliveryTimeSlot?>(null)
        val slots = object : TimeSlotProvider {
            override fun timeSlotStateFlow() = slot
            override fun hasTimeSlot() = false
            override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
        }
        val store = object : OffersStore {
            override fun getOffersFlow(): Flow<Unit> = flowOf(Unit)
            override fun getOffersState(): Flow<BonusPeriods> = periods()
            override suspend fun getOffersList(): List<BonusPeriodModel> = emptyList()
            override fun clearCache() = Unit
        }
        val sections = object : OfferDetailsRemoteSource {
            override suspend fun fetchOfferDetails(identifier: String) = Result2.Success(offersBySection.getValue(identifier))
            override suspend fun submitOffer(identifier: String) = offersBySection.getValue(identifier)
        }
        val noAds = object : AdListProvider {
            override val providerName = "device-1"
            override suspend fun fetchAds(adUnitIds: List<String>, productId: String, deviceType: AdvertisementDeviceType, pageContentId: String?,
                customTargeting: Map<String, String>, count: Int?) = emptyList<AdvertisementModel>()
            override suspend fun fetchFallbackAds(adUnitIds: List<String>, deviceType: AdvertisementDeviceType, pageContentId: String?,
                customTargeting: Map<String, String>, count: Int?) = emptyList<AdvertisementModel>()
        }
        val noLegacyAds = object : AdLoader {
            override suspend fun loadAd(adUnitId: String, params: Set<ParamBase>, pageContentId: String?): AdvertisementModel = error("not asked")
        }
        val privacy = AppPrivacyPreferencesImpl(AppPreferences(app))
        val flags = IsFeatureFlagEnabledUseCase(component.featureFlagRepositoryProvider.get())
        val ads = TalmeVioAdvertisementDelegate(
            bonusSectionMapper(),
            GetBonusAdvertisementsUseCase(
                GetAdheseAdvertisementUseCase(HasRegionFeatureUseCase(FeatureRegionMap(regions)), flags, app, noAds,
                    ObserveAdheseDeviceMonetizationIdUseCase(ObserveMemberUseCase(members), noAds), privacy),
                GetLegacyAdvertisementUseCase(noLegacyAds,
                    AssignedCampaignsAnalyticsHolder(AssignedCampaignsAsAnalyticsStringUseCase(ObserveAssignmentsUseCase(prilaNix))),
                    IsMemberLoggedInUseCase(members), IsMemberB2BUseCase(members), IsOrderModeUseCase(slots), privacy, RandomCodeGenerator),
                RandomCodeGenerator,
            ),
        )
        val orders = component.orderListHolderProvider.get()
        val garleTro = GarleTroSource(component.garleTroStateHolderProvider.get())
        val prefs = PreferencesHolder(AppPreferences(app))
        return TalmeVioViewModel(
            ProductViewEventHandlerImpl(tracker, GetRegionUseCase(regions)),
            ads,
            TalmeVioToolbarViewDataFactory(),
            CountCampaignVisitUseCaseImpl(prilaNix),
            tracker,
            BonusOrderMode(component.orderModeHelperProvider.get(), IsOrderModeUseCase(slots)),
            garleTro,
            IsOrderModeUseCase(slots),
            IsVariationGroupAssignedUseCase(prilaNix),
            ObserveBonusPeriodsUseCase(ObserveRegionUseCase(regions), DeliverySlotHolderConsumer(slots), garleTro, store),
            component.orderModeHelperProvider.get(),
            BrameFenTracker(tracker, BrameFenEventParamsFactory(
                ViewModelComponent(component, SavedStateHandle()).createGetCurrentListUseCase(), GetOrderModelUseCase(orders),
                ProductAvailabilityMessages(GetLastReservedAmountUseCase(orders), GarleTroReader(component.garleTroStateHolderProvider.get()),
                    IsDutchRegionUseCase(regions)),
            ), component.productImpressionTrackerProvider.get()),
            OrderScreenTracker(tracker),
            TalmeVioTabPresenter(sections, ads),
            TalmeVioTabPresenter(sections, ads),
            BonusPreferences(prefs),
            GetTalmeVioUseCase(TalmeVioSessionCounter(Clock.systemDefaultZone(), app), HasRegionFeatureUseCase(FeatureRegionMap(regions)),
                GetMemberUseCase(members), prefs),
            NotificationPermissionChecker(app, 33),
            MemberStateHolder(members),
            proxy<ProductCollectionPresenter> { null },
            DefaultSwipeToFavoriteBonusDelegate(ObserveMemberUseCase(members), IsMemberLoggedInUseCase(members)),
            IntStateHolder(),
        )
    }

    private fun bonusSectionMapper(): BonusSectionMapper {
        val cards = ViewModelComponent(component, SavedStateHandle()).createAdaptiveProductCardViewDataFactory()
        val assignments = ObserveAssignmentsUseCase(component.prilaNixRepositoryProvider.get())
        val labels = AvailabilityLabelFactory(
            GetLastReservedAmountUseCase(component.orderListHolderProvider.get()), GarleTroReader(component.garleTroStateHolderProvider.get()),
        )
        return BonusSectionMapper(
            GetMemberUseCase(component.memberRepositoryProvider.get()),
            AlvoVanCardViewDataMapper(LabelPresenter(component.featureFlagRepositoryProvider.get()), labels, assignments),
            ResponsiveAlvoVanViewDataMapper(AlvoVanCardViewDataMapper(LabelPresenter(component.featureFlagRepositoryProvider.get()), labels, assignments)),
            cards, cards.largeProductCardViewDataMapper,
        )
    }

    private fun awaitContent(viewModel: TalmeVioViewModel): BonusPageState.Section.Content? {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val section = viewModel.state.value.firstSection
            if (section is BonusPageState.Section.Content && section.allBonus is PagingResult.DataState) return section
            Thread.sleep(10)
        }
        return viewModel.state.value.firstSection as? BonusPageState.Section.Content
    }

    @Test
    fun theOverviewShowsThisWeekWithTheOffersOfItsSectionsAndAFolderLinkOpensTheFolder() {
        val viewModel = viewModel()
        val content = awaitContent(viewModel)!!

        assertEquals(week, content.toolbar.startDate)
        assertEquals(false, content.toolbar.isNextWeek)
        assertEquals(listOf(cheese), content.highlightedBonus.dataOrNull?.data)
        assertEquals(listOf(milk, bread), content.allBonus.dataOrNull?.data)

        val events = mutableListOf<Destination>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events += it } }
        viewModel.openFolder("folder-51")
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }

        assertEquals(listOf<Destination>(Destination.BonusFolderIdentifierDestination("folder-51")), events)
    }

    @Test
    fun periodsThatFailToLoadLeaveTheOverviewLoadingUntilTheTabIsRefreshed() {
        var requests = 0
        val viewModel = viewModel {
            if (requests++ == 0) flow { throw IOException("offline") } else flowOf(BonusPeriods(period(week), period(week.plusDays(7))))
        }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (requests > 0) return@repeat
            Thread.sleep(10)
        }
        assertEquals(BonusPageState.Section.Loading, viewModel.state.value.firstSection)

        viewModel.refreshTrigger.tryEmit(Unit)

        assertEquals(week, awaitContent(viewModel)!!.toolbar.startDate)
    }
}
