/*
 * Tests TalmeVioViewModel built through ViewModelComponent with a fake offers store, section
 * source and ad provider. These fix two bonus periods, each section's products and empty ad lists.
 * Content loads asynchronously, so awaitContent pumps the main looper until the first section is
 * Content with its general offers loaded. The navigation tests start collecting events on an
 * unconfined coroutine before calling a handler, then poll for the destination; the tab test does
 * the same with productEvents. Further tests cover a next-week deep link sent before the periods
 * arrive, and recovery from a failed periods load through refreshTrigger.
 */
package bonus.overview

import advertisement3.AdvertisementModel
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.ads.provider.AdListProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createTalmeVioViewModel
import app.model4.AdvertisementDeviceType
import app.navigation.destinations.Destination
import app.offers.BonusPeriods
import app.paging.PagingResult
import bonus6.BonusMarker
import bonus6.AlvoVanModel
import app.bonus4.DateSelectionHandler
import app.bonus4.PageTabOpener
import app.navigation.destinations.BonusPage
import app.bonus4.ViewDataAddHandler
import advertisement3.AdActionType
import advertisement3.AdType
import advertisement3.AdvertisementAction
import advertisement3.TrackingConfig
import shopping.intent.state.GarleTroState
import bonus6.AlvoVanIdentifier
import app.bonus.screen.AlvoVanArgs
import bonus6.BonusPeriodModel
import bonus6.ContentItem2
import bonusstate.BonusPageState
import java.io.IOException
import java.time.LocalDate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import nl.ah.appie.app.AppieApplication
import offers.activation.OfferDetailsRemoteSource
import offers.activation.OffersStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result2

/**
 * The Bonus tab's overview (the state TalmeVioScreen shows): once the week's periods arrive it shows
 * this week with the offers of its highlighted and general sections, one page per section; a folder
 * deep link opens that folder.
 */
@RunWith(RobolectricTestRunner::class)
class TalmeVioViewModelTest {

    /**
     * Robolectric's application is cast to the app class to reach its generated AppComponent.
     */
    private val app = RuntimeEnvironment.getApplication() as AppieApplication
    private val component = app.generatedComponent() as AppComponent

    private val week = LocalDate.of(2026, 12, 14)
    private val cheese = Product2(webshopId = 1L, title = "Kaas")
    private val milk = Product2(webshopId = 2L, title = "Melk")
    private val bread = Product2(webshopId = 3L, title = "Brood")
    /**
     * The keys match the section ids that period() uses; getValue throws for any other id, so
     * fetching an unexpected section fails the test.
     */
    private val offersBySection = mapOf("s1" to listOf<BonusMarker>(cheese), "s2" to listOf<BonusMarker>(milk), "s3" to listOf<BonusMarker>(bread))

    /**
     * Builds a period running from start to six days later, with s1 as its single highlighted
     * section and s2 then s3 as its general sections.
     */
    private fun period(start: LocalDate) = BonusPeriodModel(
        start, start.plusDays(6), emptyList(), null,
        listOf(ContentItem2.Section("Uitgelicht", ContentItem2.Kind.SECTION, null, id = "s1")),
        listOf(ContentItem2.Section("Zuivel", ContentItem2.Kind.SECTION, null, id = "s2"),
            ContentItem2.Section("Bakkerij", ContentItem2.Kind.SECTION, null, id = "s3")),
        true,
    )

    /** Built as ViewModelComponent builds it, over fake periods, sections and (empty) Adhese ads. */
    private fun viewModel(periods: () -> Flow<BonusPeriods> = { flowOf(BonusPeriods(period(week), period(week.plusDays(7)))) }): TalmeVioViewModel {
        val store = object : OffersStore {
            override fun getOffersFlow(): Flow<Unit> = flowOf(Unit)
            override fun getOffersState(): Flow<BonusPeriods> = periods()
            override suspend fun getOffersList(): List<BonusPeriodModel> = emptyList()
            override fun clearCache() = Unit
        }
        val sections = object : OfferDetailsRemoteSource {
            // Both methods look up the same map, so either one yields a section's products.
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
        return ViewModelComponent(component, SavedStateHandle()).createTalmeVioViewModel(store, sections, noAds)
    }

    /**
     * Polls up to 500 times with 10 ms sleeps. Waiting for allBonus to be a DataState means the
     * general sections' page has loaded, not just the toolbar. On timeout it returns the section
     * only if it is Content, else null, which the callers' !! turns into a failure.
     */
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

        // The first period passed is this week's, so the toolbar starts on its date and isNextWeek
        // is false.
        assertEquals(week, content.toolbar.startDate)
        assertEquals(false, content.toolbar.isNextWeek)
        // highlightedBonus holds s1's products; allBonus holds s2's then s3's, in section order.
        assertEquals(listOf(cheese), content.highlightedBonus.dataOrNull?.data)
        assertEquals(listOf(milk, bread), content.allBonus.dataOrNull?.data)

        val events = mutableListOf<Destination>()
        // An unconfined launch runs the collector immediately on this thread until it suspends, so
        // it is subscribed before openFolder emits.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events += it } }
        viewModel.openFolder("folder-51")
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }

        // Exactly one destination is expected, carrying the folder id unchanged.
        assertEquals(listOf<Destination>(Destination.BonusFolderIdentifierDestination("folder-51")), events)
    }

    @Test
    fun aNextWeekDeepLinkBeforeThePeriodsHaveLoadedShowsNextWeek() {
        // Holds the periods flow back, so the deep link is applied while no period has been
        // loaded.
        val periodsArrive = CompletableDeferred<Unit>()
        val viewModel = viewModel { flow { periodsArrive.await(); emit(BonusPeriods(period(week), period(week.plusDays(7)))) } }
        shadowOf(Looper.getMainLooper()).idle()

        // Setting showNextWeek and firing the trigger stands for a next-week deep link; the choice
        // is expected to hold once the periods arrive.
        viewModel.showNextWeek = true
        viewModel.showNextWeekTrigger.tryEmit(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        periodsArrive.complete(Unit)

        // The second period starts seven days after the first, so the expected start is next
        // week's.
        assertEquals(week.plusDays(7), awaitContent(viewModel)!!.toolbar.startDate)
    }

    @Test
    fun aBonusGroupOfATabOpensTheGroupsScreen() {
        val viewModel = viewModel()
        // The expected identifier below is built from the group's id and bonusPeriodStartDate; the
        // other fields do not appear in it.
        val group = AlvoVanModel(
            id = "5001", category = null, bonusActivationStatus = null, discountType = null, discountDescription = null,
            segmentDescription = "Alle verse groente", salesUnitSize = null, subtitle = null, bonusPeriodDescription = null,
            exampleForPrice = null, exampleFromPrice = null, exampleHasListPrice = false, extraDescriptions = null, images = null,
            bonusPeriodStartDate = week, bonusPeriodEndDate = null, offerStartDate = null, offerId = null, isStapelBonus = null,
            isStoreOnlyPromotion = false,
        )
        val events = mutableListOf<Destination>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events += it } }

        // Called without waiting for content, so the destination depends only on the group passed
        // in.
        viewModel.openAlvoVan(group)
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }

        assertEquals(listOf<Destination>(Destination.AlvoVanDestination(AlvoVanArgs(AlvoVanIdentifier("5001", week, false, "")))), events)
    }

    @Test
    fun aProductOfATabOpensItsPage() {
        val viewModel = viewModel()
        val events = mutableListOf<Destination>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events += it } }

        // Also called before content has loaded; the destination carries the product model itself.
        viewModel.openProduct(cheese)
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }

        assertEquals(listOf<Destination>(Destination.ProductDetailDestination(cheese)), events)
    }

    @Test
    fun thePersonalOffersButtonOpensTheShownWeeksPersonalOffers() {
        val viewModel = viewModel()
        // The expected destination carries the shown week's start date, so content is awaited
        // first.
        awaitContent(viewModel)!!
        val events = mutableListOf<Destination>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events += it } }

        // DateSelectionHandler wraps the view model; invoking it is expected to emit
        // QuateVelDestination for the shown week.
        DateSelectionHandler(viewModel)()
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }

        assertEquals(listOf<Destination>(Destination.QuateVelDestination(week)), events)
    }

    @Test
    fun periodsThatFailToLoadLeaveTheOverviewLoadingUntilTheTabIsRefreshed() {
        // Counts getOffersState calls: the first returns a flow that throws IOException, and later
        // calls return the two periods.
        var requests = 0
        val viewModel = viewModel {
            if (requests++ == 0) flow { throw IOException("offline") } else flowOf(BonusPeriods(period(week), period(week.plusDays(7))))
        }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (requests > 0) return@repeat
            Thread.sleep(10)
        }
        // After the failed load, the first section is expected to remain Loading rather than show
        // an error.
        assertEquals(BonusPageState.Section.Loading, viewModel.state.value.firstSection)

        // Firing refreshTrigger should request the periods again, and this time the request
        // succeeds.
        viewModel.refreshTrigger.tryEmit(Unit)

        assertEquals(week, awaitContent(viewModel)!!.toolbar.startDate)
    }

    @Test
    fun theTabsAdvertisementBannerOpensItsTarget() {
        // A search-action ad; the banner handler should navigate to an AdvertisementDestination
        // carrying this same model.
        val ad = AdvertisementModel(
            "Kaasweek", AdvertisementAction(AdActionType.SEARCH, "kaas"), "creative", "line", "subtitle", "image",
            AdType.ADHESE, TrackingConfig.UrlReportableTracking("c", "r", "v"), null, null,
        )
        val viewModel = viewModel()
        awaitContent(viewModel)!!
        val events = mutableListOf<Destination>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events += it } }

        // The handler is given position 0 and the ad wrapped as Available.
        ViewDataAddHandler(viewModel)(0, GarleTroState.Available(ad))
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }

        assertEquals(listOf<Destination>(Destination.AdvertisementDestination(ad)), events)
    }

    @Test
    fun aTappedTabTurnsTheOverviewToItsPage() {
        val viewModel = viewModel()
        awaitContent(viewModel)!!
        val pages = mutableListOf<BonusPage>()
        // Tab openings are expected on productEvents, not on events.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.productEvents.collect { pages += it } }

        // Only the page reaches productEvents; the title argument does not appear in the emitted
        // value.
        PageTabOpener(viewModel)(BonusPage.AllBonus, "Alle bonus")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(BonusPage.AllBonus), pages)
    }
}
