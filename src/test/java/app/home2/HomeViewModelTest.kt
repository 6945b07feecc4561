/*
 * Builds a HomeViewModel from the app component, the default test renderer and hand-made stubs,
 * then checks what it emits and tracks. The tests cover the toolbar for a signed-in member with
 * unread messages, which shopping icon impressions reach the tracker, how a refresh event and
 * pull-to-refresh rerun lanes and drive the loader, and how product card and promotion tile events
 * are forwarded to the list events and analytics. Effects are captured in the tracked list or in a
 * list of recorded call names. The main looper is idled so queued work runs before each assert.
 */
package app.home2

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.analytics9.AdTrackingDelegate
import app.belbetor.rules.BelbeTorErrorReporter
import app.benefits.BenefitsComponentStateHolder
import app.benefits.BenefitsComponentStateStore
import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ListImpressionGrouper
import app.bramefen.ProductListEvents
import app.buttons.GarleTroToolbarViewData
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.checkout7.Product2
import app.campaign2.IsVariationGroupAssignedUseCase
import app.di2.AppComponent
import app.dorvirel.IsPhoneNumberVerifiedUseCase
import app.home.usecase.SetFeedbackActionUseCase
import app.analytics.event.AnalyticsEvent2
import app.home3.ItemClickHandler
import app.home3.ItemLongClickHandler
import app.home3.ProductActionHandler
import app.home3.ProductCardHandler
import app.home3.ProductPositionHandler
import android.os.Looper
import app.label.text.ResourceString
import app.loading.tasks.LoadingParams
import app.member.holder.GetMemberUseCase
import app.member.holder.MemberSessionHolder
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.messages.HasUnreadMessageIndicatorUseCase
import app.model.basket.LargeProductCardViewData
import app.model.basket.PropertyIconListViewData
import app.model.basket.TitleViewData
import app.model3.Member2
import app.network.ConnectionMonitor
import app.orderscreen.OrderScreenTracker
import app.pricing2.PriceDisplay
import app.pricing2.PriceViewDataVersion
import app.preferences2.AppPreferences
import app.prefs3.SharedPreferencesHolder
import app.productcard2.ProductCollectionPresenter
import app.promotion2.DialogAnswer
import app.promotion2.FeedbackAction
import app.swipe.ItemRelativePosition
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.toolbar.HomeToolbarViewDataMaker
import app.tracking3.ProductViewEventHandlerImpl
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.viewcontract.ScreenContract
import app.viewstate.ViewStateController
import com.eldevex.albertheijn.R
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import dorvirel.repository.DorviRelRepository
import image.source.ImageSource
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import listdomain.CanProductBeOrderedUseCase
import listdomain.DeliverySlotHolderConsumer
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.IsOrderModeUseCase
import listdomain.ShoppableOrderabilityChecker
import messagecenter.repository.MessageCenterRepository
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ixnobex.PageEntriesLaneViewData
import ixnobex.SelroRaItem
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource
import takeover.ObserveHomeTakeOverUseCase
import tordelia.GraphQlHolder
import tordelia.PreferencesRepository

/** The home screen's view model: its list (search bar, lanes, toolbar from the intent, slot, member and unread messages), its refresh and its icon tracking. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent
    /**
     * Every event the tracker receives is appended here in order; the tests filter it by type.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) { tracked += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }
    /**
     * Member state behind the membership repository proxy; a test sets it before building the view
     * model.
     */
    private val members = MutableStateFlow(Member2())

    /**
     * A provider that never has a time slot: its state flow holds null, hasTimeSlot is false and
     * setting a slot does nothing.
     */
    private object NoSlot : TimeSlotProvider {
        override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
        override fun hasTimeSlot() = false
        override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
    }

    /**
     * Makes an interface stub whose every method, equals, hashCode and toString included, returns
     * the same answer; a method with a primitive return type throws NullPointerException when the
     * answer is null.
     */
    private inline fun <reified T> proxy(answer: Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T

    /**
     * listEvents defaults to a stub answering null; the event tests pass a recording proxy instead
     * to see the forwarded calls.
     */
    private fun viewModel(listEvents: ProductListEvents = proxy(null)): HomeViewModel {
        val renderer = homeContentRenderer()
        // Every repository method returns the members flow, so whichever accessor the member use
        // cases call, they see the same Member2 state.
        val memberRepository = proxy<MembershipRepository>(members)
        val intent = component.garleTroStateHolderProvider.get()
        val prilaNix = component.prilaNixRepositoryProvider.get()
        val orders = component.orderListHolderProvider.get()
        val client = component.graphQLClientProvider.get()
        val isOrderMode = IsOrderModeUseCase(NoSlot)
        // A view state controller whose state stays false and which ignores load and reset; the
        // benefits holder and store share it.
        val noState = object : ViewStateController {
            override val viewState = MutableStateFlow(false)
            override fun load() = Unit
            override fun reset() = Unit
        }
        val brameFen = BrameFenTracker(
            tracker,
            BrameFenEventParamsFactory(
                GetCurrentListUseCase(orders, component.myListHolderProvider.get()), GetOrderModelUseCase(orders),
                ProductAvailabilityMessages(GetLastReservedAmountUseCase(orders), GarleTroReader(intent),
                    IsDutchRegionUseCase(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)))),
            ),
            ListImpressionGrouper(AnalyticsChangeTracker(), tracker),
        )
        // A feedback contract whose state stays HIDDEN and which ignores every answer.
        val feedback = object : ScreenContract<FeedbackAction, DialogAnswer> {
            override val state = MutableStateFlow(FeedbackAction.HIDDEN)
            override suspend fun onEvent(event: DialogAnswer) = Unit
            override val isEnabled = true
        }
        val observeMember = ObserveMemberUseCase(memberRepository)
        // Several arguments reuse one instance (tracker, memberRepository, prilaNix, noState,
        // NoSlot), so the view model's parts observe the same state.
        return HomeViewModel(
            ShoppableOrderabilityChecker(isOrderMode, CanProductBeOrderedUseCase(IsLastReservedProductUseCase(orders))),
            ConnectionMonitor(app), CountCampaignVisitUseCaseImpl(prilaNix), BenefitsComponentStateHolder(noState),
            renderer.dontForgetLaneMapper, HomeToolbarViewDataMaker(), tracker, MemberSessionHolder(memberRepository),
            component.createGetFederatedUrlUseCase(),
            AdTrackingDelegate(app, tracker, GetMemberUseCase(memberRepository), brameFen,
                ProductViewEventHandlerImpl(tracker, component.createGetRegionUseCase())),
            renderer.homeBonusViewDataMaker, renderer, isOrderMode, IsVariationGroupAssignedUseCase(prilaNix),
            DeliverySlotHolderConsumer(NoSlot),
            ObserveHomeTakeOverUseCase(observeMember, IsPhoneNumberVerifiedUseCase(DorviRelRepository(client,
                GraphQlHolder(client), PreferencesRepository(AppPreferences(app)))), SharedPreferencesHolder(AppPreferences(app))),
            observeMember, GarleTroSource(intent), listEvents, proxy<ProductCollectionPresenter>(emptyFlow<Unit>()),
            BenefitsComponentStateStore(noState), BelbeTorErrorReporter(proxy(null)), SetFeedbackActionUseCase(tracker, feedback),
            OrderScreenTracker(tracker), HasUnreadMessageIndicatorUseCase(proxy<MessageCenterRepository>(MutableStateFlow(true))),
        )
    }

    @Test
    fun aSignedInMemberWithAnUnreadMessageSeesTheMessageCenterButtonBadgedUnderTheIntentPrompt() {
        // Set before the view model is built, so its first combined state already sees a signed-in
        // member.
        members.value = Member2().copy(id = 1, isAnonymous = false)

        // first() takes the first emitted state; the message center proxy's flow is fixed at true,
        // which is why that state is expected badged.
        val toolbar = runBlocking { viewModel().combinedState.first() }

        assertEquals(ResourceString(R.string.OBJII_ContentSwitch_Title), toolbar.title.leftSubtitle?.text)
        // The message center button is expected last among the toolbar buttons, with the badge
        // icon as its variation.
        val messages = toolbar.buttons.last()
        assertEquals(R.drawable.ic_toolbar_article_messages to R.drawable.toolbar_badge_num, messages.primaryIconId to messages.variationIconId)
    }

    @Test
    fun onlyTheAnimatedShoppingIconsImpressionIsTracked() {
        val viewModel = viewModel()

        // Two impressions of different icons must give exactly one ShoppingIconAnimationShown
        // event.
        viewModel.onShoppingEvent(ShoppingEvent.OnGarleTroButtonIconImpression(R.drawable.ic_home_view_model))
        viewModel.onShoppingEvent(ShoppingEvent.OnGarleTroButtonIconImpression(R.drawable.ic_chevron_down))

        assertEquals(1, tracked.filterIsInstance<ShoppingIconAnimationShown>().size)
    }

    @Test
    fun aRefreshEventRerunsThePendingLanesWithoutALoader() {
        val viewModel = viewModel()
        // replay = 1 keeps the last params emitted into the flow, so the assert can read them
        // afterwards.
        val lane = MutableSharedFlow<LoadingParams>(replay = 1)
        // Registers a fake lane task under a key and marks that key pending, so a refresh event
        // should reach it.
        viewModel.homeContentRenderer.tasksByKey["lane"] = lane
        viewModel.homeContentRenderer.pendingKeys += "lane"

        // Emitting Unit on events is the refresh signal; idling the main looper lets work queued
        // on it run before the assert.
        runBlocking { viewModel.events.emit(Unit) }
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one LoadingParams(true, true) reached the lane, so it was rerun once.
        assertEquals(listOf(LoadingParams(true, true)), lane.replayCache)
    }

    @Test
    fun aPullToRefreshRebuildsTheHomeListUnderTheSearchBarAndToolbarAndHidesTheLoaderOnceNoLaneLoads() {
        val viewModel = viewModel()
        // Pull to refresh shows the loader at once, before any lane has loaded.
        viewModel.onHomeListener(PullToRefreshUIEvent)
        assertEquals(true, viewModel.loadingStateView.value)

        // Polls for up to 20 seconds, sleeping 50 ms and advancing the main looper 100 ms per
        // round, since the list fills in over several looper turns and real waits; the loop ends
        // once a toolbar item appears.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.itemsFlow.value.none { it is HomeState.Toolbar } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The rebuilt list holds exactly three items, in this order.
        assertEquals(listOf(HomeState.SearchBar::class, HomeState.Content::class, HomeState.Toolbar::class),
            viewModel.itemsFlow.value.map { it::class })

        // The renderer's signal that no lane of the run is loading any more.
        viewModel.homeContentRenderer.laneTaskFactory()
        // After that signal, idling lets the loader state settle to false.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.loadingStateView.value)
    }
    private val product = Product2(webshopId = 1L)
    /**
     * A minimal large product card for the product with webshop id 1, in the list named list; the
     * position, list name and product are what the handlers are expected to forward.
     */
    private val card = LargeProductCardViewData(ImageSource.Urls(emptyList(), true), null, false, null, false, null, null, null, null, null,
        false, TitleViewData("Halfvolle melk", 2, false, false), PropertyIconListViewData(emptyList()),
        PriceViewDataVersion.V1(false, PriceDisplay(BigDecimal("1.19")), null), null, product, "list", null)

    /**
     * Records each call as the method name followed by a list of its first three arguments, and
     * returns null for every call.
     */
    private fun recording(calls: MutableList<String>): ProductListEvents =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductListEvents::class.java)) { _, method, args ->
            calls += method.name + args.orEmpty().take(3).toList(); null
        } as ProductListEvents

    @Test
    fun theHomeLanesProductCardAndBonusGroupImpressionsReachTheListEventsWithTheirPosition() {
        val calls = mutableListOf<String>()
        val viewModel = viewModel(recording(calls))
        // Position (2, 1) is passed through unchanged, so the recorded calls can be matched
        // against it.
        val position = ItemRelativePosition(2, 1)

        // The position handler and the card handler are each expected to forward onItemDismiss
        // with the position, list name and product, giving two identical recorded calls.
        ProductPositionHandler(viewModel)(position, card)
        ProductCardHandler(viewModel)(position, card)

        assertEquals(List(2) { "onItemDismiss" + listOf(position, "list", product) }, calls)
    }

    @Test
    fun aHomeLaneProductCardClickReachesTheListEventsBeforeItsFollowUpRuns() {
        val calls = mutableListOf<String>()
        val viewModel = viewModel(recording(calls))
        val position = ItemRelativePosition(0)

        // The follow-up lambda records done, so the order in calls shows that the click reached
        // the list events first.
        ProductActionHandler(viewModel, { calls += "done" })(position, card)

        assertEquals(listOf("onProductClick" + listOf(position, "list", product), "done"), calls)
    }

    @Test
    fun aSuperShopsTileIsTrackedUnderItsLaneTitleWhenShownAndWhenClicked() {
        val viewModel = viewModel()
        // A tile named Bloemen with a URL link; most other fields are empty or null.
        val tile = SelroRaItem(ImageSource.Urls(emptyList(), true), null, "https://shop.example", SelroRaItem.ItemLinkKind.URL, true,
            "", null, "Bloemen", "", null, null, null, null, null, "")
        // The lane's title, not its id, is the list name expected on both events.
        val lane = PageEntriesLaneViewData("lane-1", "Onze winkels", "SUPERSHOPS", PageEntries.RenderType.SUPERSHOPS, listOf(tile), null)
        val position = ItemRelativePosition(0, 3)

        // The expected events are a VIEW and then a CLICK, both under the lane title.
        ItemClickHandler(viewModel, lane)("Onze winkels", tile, position)
        ItemLongClickHandler(viewModel, lane)(tile, position, "lane-1", "Onze winkels")

        // Events are matched by promotion name, so other events in the tracked list are ignored.
        val events = tracked.filterIsInstance<AnalyticsEvent2>().filter { it.promotion?.name == "Bloemen" }
        assertEquals(listOf(AnalyticsEvent2.EventType.VIEW to "Onze winkels", AnalyticsEvent2.EventType.CLICK to "Onze winkels"),
            events.map { it.type to it.promotion?.listName })
    }
}
