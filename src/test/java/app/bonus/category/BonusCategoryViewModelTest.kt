/*
 * Builds BonusCategoryViewModel by hand from pieces of the app component, over an offers store
 * with one week and one section ("Kaas", id "url/kaas"). The section source answers every request
 * with the Result2 a test passes in. An EventTracker records into tracked, and a presenter records
 * add-to-cart calls into carted. settled idles the main looper until the state is no longer
 * loading, and nextEvent waits for the first one-shot event. The tests cover how section items map
 * to cards, which error state each failure gives, and what product and bonus group taps do.
 */
package app.bonus.category

import analytics.events.ProductClickEvent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bonus.screen.AlvoVanArgs
import app.bramefen.ListImpressionGrouper
import app.campaign2.ObserveAssignmentsUseCase
import app.cart.ui.CartItemActions
import app.checkout7.ActivationStatus
import app.checkout7.Product2
import app.checkout7.Product2.PromotionType
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.label.LabelPresenter
import app.label.text.RawString
import app.list2.InMemoryListHolder
import app.model.basket.ProductCardViewData
import app.navigation.destinations.BonusPeriodSelectionArgs
import app.offers.BonusPeriods
import app.productgrid.AlvoVanClickHandler
import app.productgrid.ProductClickHandler
import app.productcard2.ProductCollectionPresenter
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.swipe.ItemRelativePosition
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.ui.component.IntStateHolder
import app.util.result.ApiError
import app.viewdata2.CategoryState
import app.viewdata2.ListItemViewData
import app.viewdata2.ResponsiveMappers
import bonus2.GetBonusSectionItemsUseCase
import bonus2.GetBonusSectionsUseCase
import bonus6.AlvoVanModel
import bonus6.BonusMarker
import bonus6.BonusPeriodModel
import bonus6.ContentItem2
import bonusgroupcard.AlvoVanCardViewDataMapper
import bonusgroupcard.ResponsiveAlvoVanViewDataMapper
import evteTro.presenter.ProgressIndicatorState
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import offers.activation.OfferDetailsRemoteSource
import offers.activation.OfferDetailsRemoteSource.OfferDetailsRemoteError
import offers.activation.OffersStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import productcard.AvailabilityLabelFactory
import region.IsDutchRegionUseCase
import result.Result2
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader

/** The bonus category screen: the section's products and bonus groups as cards, the empty state and the error of a failed request. */
@RunWith(RobolectricTestRunner::class)
class BonusCategoryViewModelTest {

    /**
     * The application's generated component provides the feature flag, PrilaNix and GarleTro state
     * holders that the mappers below need.
     */
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent
    /**
     * The week's start date. The period in the store and the period in the saved state both end
     * six days later, so the view model finds this period.
     */
    private val week = LocalDate.of(2026, 12, 14)
    /**
     * tracked and carted are instance fields. JUnit creates a new instance for each test, so both
     * start empty in every test.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val carted = mutableListOf<Pair<Product2, String>>()
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) { tracked += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }
    /**
     * The two flow methods throw, so a test fails if the view model's path ever reaches them. The
     * section lookup reads only the list.
     */
    private val store = object : OffersStore {
        override fun getOffersFlow(): Flow<Unit> = throw UnsupportedOperationException()
        override fun getOffersState(): Flow<BonusPeriods> = throw UnsupportedOperationException()
        override suspend fun getOffersList() = listOf(BonusPeriodModel(week, week.plusDays(6), emptyList(), null, emptyList(),
            listOf(ContentItem2.Section("Kaas", ContentItem2.Kind.SECTION, null, id = "url/kaas")), true))
        override fun clearCache() = Unit
    }
    /**
     * One object serves as both the collection presenter and the cart actions. Only addToCart
     * records anything, as the product paired with the action string. The update and removal flows
     * never emit.
     */
    private val presenter = object : ProductCollectionPresenter, CartItemActions {
        override val updatedItems: Flow<Unit> = MutableSharedFlow()
        override val removedItems: Flow<Unit> = MutableSharedFlow()
        override fun addToCart(position: ItemRelativePosition, data: ProductCardViewData, action: String) { carted += data.originalProduct to action }
        override fun removeFromCart(position: ItemRelativePosition, data: ProductCardViewData, action: String) = Unit
        override fun chooseAlternative(position: ItemRelativePosition, data: ProductCardViewData, action: String) = Unit
        override fun swapAlternative(position: ItemRelativePosition, data: ProductCardViewData, action: String) = Unit
        override fun markFavorite(position: ItemRelativePosition, data: ProductCardViewData, action: String) = Unit
        override fun openProduct(position: ItemRelativePosition, data: ProductCardViewData, action: String) = Unit
        override fun increaseQuantity(position: ItemRelativePosition, data: ProductCardViewData, action: String) = Unit
        override fun decreaseQuantity(position: ItemRelativePosition, data: ProductCardViewData, action: String) = Unit
    }

    /**
     * section_name picks the section in the store, while section_title is fixed to "Kaas". Error
     * states therefore carry the title "Kaas" even when the name is "Wijn".
     */
    private fun viewModel(section: String, items: Result2<OfferDetailsRemoteError, List<BonusMarker>>): BonusCategoryViewModel {
        val handle = SavedStateHandle(mapOf("section_name" to section, "section_title" to "Kaas", "style" to BonusCategoryStyle.Bonus,
            "arg_bonus_period" to BonusPeriodSelectionArgs(week, week.plusDays(6))))
        // The order holder starts with no order list. The availability labels and the BrameFen
        // parameters both read from it.
        val orders = InMemoryListHolder<OrderList>(null)
        val labels = AvailabilityLabelFactory(GetLastReservedAmountUseCase(orders), GarleTroReader(component.garleTroStateHolderProvider.get()))
        // The bonus group card mapper is built from the app's feature flags and from PrilaNix
        // assignments, with the same availability labels.
        val groupCards = AlvoVanCardViewDataMapper(LabelPresenter(component.featureFlagRepositoryProvider.get()), labels,
            ObserveAssignmentsUseCase(component.prilaNixRepositoryProvider.get()))
        // offerId is ignored, so every section answers with the given items. submitOffer throws,
        // so no test may submit an offer.
        val source = object : OfferDetailsRemoteSource {
            override suspend fun fetchOfferDetails(offerId: String) = items
            override suspend fun submitOffer(offerId: String) = throw UnsupportedOperationException()
        }
        // BrameFenTracker sends through the same tracker, so the click events it builds end up in
        // tracked as well.
        val brameFen = BrameFenTracker(tracker, BrameFenEventParamsFactory(
            GetCurrentListUseCase(orders, InMemoryListHolder(MyList())), GetOrderModelUseCase(orders),
            ProductAvailabilityMessages(GetLastReservedAmountUseCase(orders), GarleTroReader(component.garleTroStateHolderProvider.get()),
                IsDutchRegionUseCase(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))))),
            ListImpressionGrouper(AnalyticsChangeTracker(), tracker))
        return BonusCategoryViewModel(tracker,
            ResponsiveMappers(ResponsiveAlvoVanViewDataMapper(groupCards), ViewModelComponent(component, handle).createAdaptiveProductCardViewDataFactory()),
            GetBonusSectionItemsUseCase(GetBonusSectionsUseCase(store), source), brameFen, presenter, handle, IntStateHolder())
    }

    /**
     * Polls 500 times: idle the main looper, return the first state that is not LoadingState, then
     * sleep 10 ms. If it is still loading after about five seconds, it fails with an error.
     */
    private fun BonusCategoryViewModel.settled(): CategoryState {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            stateFlow.value.takeIf { it != CategoryState.LoadingState }?.let { return it }
            Thread.sleep(10)
        }
        error("the category did not load")
    }

    /**
     * Bonus group g1 has a successful activation status, the segment "Kaas" and a period starting
     * this week. All optional texts, prices and images are null.
     */
    private val group = AlvoVanModel(
        id = "g1", category = null, bonusActivationStatus = ActivationStatus.ACTIVATION_SUCCESS,
        discountType = PromotionType.AH, discountDescription = null, segmentDescription = "Kaas",
        salesUnitSize = null, subtitle = null, bonusPeriodDescription = null, exampleForPrice = null,
        exampleFromPrice = null, exampleHasListPrice = false, extraDescriptions = null, images = null,
        bonusPeriodStartDate = week, bonusPeriodEndDate = null, offerStartDate = null,
        offerId = null, isStapelBonus = null, isStoreOnlyPromotion = false,
    )

    @Test
    fun aSectionsProductsAndGroupsBecomeCardsUnderTheSectionName() {
        val cheese = Product2(webshopId = 1L, title = "Gouda")
        // The items are a product, a bonus group and an anonymous BonusMarker that is neither of
        // those.
        val state = viewModel("Kaas", Result2.Success(listOf(cheese, group, object : BonusMarker {}))).settled() as CategoryState.SuccessState

        assertEquals(RawString("Kaas"), state.categoryTitle)
        // Only the product and the group become cards. The anonymous marker is dropped, so two
        // items remain.
        assertEquals(2, state.items.size)
        val card = (state.items[0] as ListItemViewData.ProductCardListItemViewData).defaultProductCardViewData
        // The card's list name is "Kaas", which is both the section's name and its title here.
        assertEquals(cheese to "Kaas", card.originalProduct to card.listName)
        assertEquals("g1", (state.items[1] as ListItemViewData.AlvoVanCardListItemViewData).alvoVanCardViewData.originalAlvoVan.id)
    }

    @Test
    fun anUnknownOrMissingSectionIsEmptyAndAFailedRequestCarriesItsError() {
        // "Wijn" does not match the store's only section, so the state is an error with the EMPTY
        // indicator. Its title still comes from section_title.
        assertEquals(CategoryState.ErrorState(RawString("Kaas"), ProgressIndicatorState.EMPTY),
            viewModel("Wijn", Result2.Success(emptyList())).settled())
        // A not-found failure from the source also gives EMPTY, not an error indicator.
        assertEquals(CategoryState.ErrorState(RawString("Kaas"), ProgressIndicatorState.EMPTY),
            viewModel("Kaas", Result2.Failure(OfferDetailsRemoteError.OfferDetailsNotFoundError)).settled())
        // A request error caused by ApiError.NoConnection gives ERROR_NO_CONNECTION, with the same
        // title.
        assertEquals(CategoryState.ErrorState(RawString("Kaas"), ProgressIndicatorState.ERROR_NO_CONNECTION),
            viewModel("Kaas", Result2.Failure(OfferDetailsRemoteError.OfferDetailsRequestError(ApiError.NoConnection))).settled())
    }

    /**
     * Suspends until the view model emits an event. After five seconds withTimeout throws, so a
     * missing event fails the test instead of hanging it.
     */
    private fun BonusCategoryViewModel.nextEvent() = runBlocking { withTimeout(5_000) { events.first() } }

    @Test
    fun aProductTapPutsItInTheCartUnderTheSectionAndOpensItsDetails() {
        val cheese = Product2(webshopId = 1L, title = "Gouda")
        val vm = viewModel("Kaas", Result2.Success(listOf(cheese)))
        val card = ((vm.settled() as CategoryState.SuccessState).items[0] as ListItemViewData.ProductCardListItemViewData).defaultProductCardViewData

        // The product click handler routes the tap at index 0 to the view model.
        ProductClickHandler(vm)(ItemRelativePosition(0), card)

        // The tap calls addToCart exactly once, with the product and "Kaas" as the action. That is
        // both the section's name and its title in this setup.
        assertEquals(listOf(cheese to "Kaas"), carted)
        // After the cart call, the view model emits one event to open the tapped product's
        // details.
        assertEquals(BonusCategoryEvent.ProductDetailsOpened(cheese), vm.nextEvent())
    }

    @Test
    fun aBonusGroupTapIsTrackedAsAClickAndOpensTheGroup() {
        val vm = viewModel("Kaas", Result2.Success(listOf(group)))
        val card = ((vm.settled() as CategoryState.SuccessState).items[0] as ListItemViewData.AlvoVanCardListItemViewData).alvoVanCardViewData

        AlvoVanClickHandler(vm)(ItemRelativePosition(0), card)

        // A bonus group tap is tracked as exactly one ProductClickEvent, including any event that
        // BrameFenTracker forwards to the same tracker.
        assertEquals(1, tracked.filterIsInstance<ProductClickEvent>().size)
        // The open event carries the group's identifier, as built by toIdentifier on the model.
        assertEquals(BonusCategoryEvent.AlvoVanOpened(AlvoVanArgs(group.toIdentifier())), vm.nextEvent())
    }
}
