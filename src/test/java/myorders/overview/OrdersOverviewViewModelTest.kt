/*
 * Builds an OrdersOverviewViewModel from real use cases and makers, with the member and order
 * repositories replaced by reflection proxies, and drives it through its empty state, click
 * events, expanding and collapsing, and login results. Every proxy records each method name it is
 * called with in calls, so tests can check which repository calls happened and in what order. The
 * member flow and the openOrders list are what the proxies answer with, and they are the inputs
 * the tests change. The view model publishes on the main dispatcher, so each check first idles the
 * main looper before reading state.
 */
package myorders.overview

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.orders.overview.ResultHandler
import androidx.test.core.app.ApplicationProvider
import analytics.event.OrderDeliveryEvent
import app.cache.ValidityCache
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.member.holder.GetMemberUseCase
import app.member.holder.MemberSessionHolder
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.model3.NameModel
import app.network.ConnectionMonitor
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import analytics.event.ShowAllToBeDeliveredEvent
import app.order.minimum.OrderRepository
import app.order.viewdata.OrdersEmptyStateViewData.OrdersEmptyStateAction
import app.order.viewdata.OrderViewType
import app.order.viewdata.OrdersState
import app.performance.ActionTracker
import app.preferences2.AppPreferences
import app.premium.data.DefaultPremiumPromotionRepository
import app.premium.domain.SavePremiumPromotionBannerDismissedUseCase
import app.premium.domain.ShouldShowPremiumPromotionBannerUseCase
import app.prefs2.LastSeenPrefs
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.RegionPreferences
import app.region.RegionRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import listdomain.GetOrdersUseCase
import myorders.overview.maker.OrdersEmptyStateMaker
import myorders.overview.maker.OrdersMaker
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result2

/** The orders overview with no orders: its empty state asks to activate ordering until the member's customer data is complete. */
@RunWith(RobolectricTestRunner::class)
class OrdersOverviewViewModelTest {
    /**
     * A plain Application context, used to build the connectivity, preference and region classes
     * by hand.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The app's generated graph, used only for the order-mode helper provider.
     */
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
    /**
     * Answered by the membership proxy's getDataSource. Assigning a new Member2 simulates the
     * member's data changing. The default Member2() is the state the first test expects to give
     * ActivateOrdering.
     */
    private val member = MutableStateFlow(Member2())
    /**
     * Copy-on-write because the login test's follow-up appends from a background dispatcher while
     * the test thread reads and filters the list.
     */
    private val calls = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * Filled by the hand-written EventTracker in viewModel().
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    /**
     * The order proxy reads this at every getOpenOrders call, so it must be set before viewModel()
     * for the initial load to see it.
     */
    private var openOrders = emptyList<OrderModel>()

    /**
     * Creates a JDK dynamic proxy, so T must be an interface. Each call first records the method's
     * name and then returns answer(name); the arguments are ignored. An answer must fit the called
     * method's return type, or the cast fails at the call site.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> calls += method.name; answer(method.name) } as T

    /**
     * Builds a fresh view model on every call. The members proxy returns the member flow for
     * getDataSource and Unit for everything else, such as syncMember. The orders proxy wraps
     * openOrders in Result2.Success for getOpenOrders and an empty list for every other call, such
     * as getClosedOrders.
     */
    private fun viewModel(): OrdersOverviewViewModel {
        val members = proxy<MembershipRepository> { if (it == "getDataSource") member else Unit }
        val orders = proxy<OrderRepository> { Result2.Success(if (it == "getOpenOrders") openOrders else emptyList<Any>()) }
        // Records every tracked event and ignores referrers.
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) = Unit
        }
        // Backed by real app preferences. One instance is shared by the dismiss and should-show
        // use cases, so a dismissal is visible to the check.
        val promotions = DefaultPremiumPromotionRepository(LastSeenPrefs(AppPreferences(app)))
        return OrdersOverviewViewModel(ConnectionMonitor(app), ValidityCache(Clock.systemUTC()), tracker, MemberSessionHolder(members),
            GetOrdersUseCase(orders), ObserveMemberUseCase(members), component.orderModeHelperProvider.get(), proxy<ActionTracker> { Unit },
            SavePremiumPromotionBannerDismissedUseCase(promotions),
            ShouldShowPremiumPromotionBannerUseCase(GetMemberUseCase(members), promotions,
                FeatureRegionMap(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)))),
            OrdersMaker(), OrdersEmptyStateMaker(GetMemberUseCase(members)))
    }

    /**
     * Runs pending main-looper work so the latest state is published, then casts to Empty. Any
     * other state throws ClassCastException and fails the test.
     */
    private fun OrdersOverviewViewModel.emptyAction(): OrdersEmptyStateAction {
        shadowOf(Looper.getMainLooper()).idle()
        return (viewState.value as OrdersState.Empty).viewData.action
    }

    @Test
    fun `no orders give the empty state, and activating ordering syncs the member and reloads`() {
        val viewModel = viewModel()
        assertTrue(viewModel.emptyAction() is OrdersEmptyStateAction.ActivateOrdering)

        // Non-anonymous, with name, email and address set, which completes the customer data.
        // calls is cleared so only the calls made by onActivateOrdering are compared below.
        member.value = Member2().copy(isAnonymous = false, name = NameModel(firstName = "Anna"), email = "anna@example.org", address = AddressModel())
        calls.clear()
        viewModel.onActivateOrdering()

        assertTrue(viewModel.emptyAction() is OrdersEmptyStateAction.StartOrdering)
        // The filter keeps sync* and *Orders names, so getDataSource and other calls drop out. The
        // expected list shows the sync comes before the reload and open orders before closed ones.
        assertEquals(listOf("syncMember", "getOpenOrders", "getClosedOrders"), calls.filter { it.startsWith("sync") || it.endsWith("Orders") })
    }

    @Test
    fun `an order click is tracked and opens its detail, the premium banner the promotion`() {
        val viewModel = viewModel()
        val actions = mutableListOf<OrderHubAction>()
        // Main.immediate starts the collector at once, so it is subscribed before the clicks
        // below. It is cancelled with viewModelScope.
        viewModel.viewModelScope.launch(Dispatchers.Main.immediate) { viewModel.eventState.collect { actions += it } }

        // A closed order with id 7 is expected to become OrderDetail(7L).
        viewModel.onOrderClicked(OrderViewType.Closed, 7L)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.onPremiumBannerClicked()
        shadowOf(Looper.getMainLooper()).idle()

        // Actions arrive in the order of the two calls.
        assertEquals(listOf(OrderHubAction.OrderDetail(7L), OrderHubAction.Promotion), actions)
        assertTrue(tracked.any { it is OrderDeliveryEvent })
    }

    @Test
    fun `more than two upcoming orders show two until expanded, and showing all is tracked`() {
        // Three ORDERED home-delivery orders with identical delivery and closing times. They are
        // set before viewModel() because the initial load reads them.
        openOrders = (1L..3L).map {
            OrderModel(orderId = it, state = ClaimStatus.ORDERED, type = OrderType.HOME_DELIVERY,
                deliveryDate = LocalDate.of(2026, 12, 20), closingDateTime = LocalDateTime.of(2026, 12, 19, 23, 59))
        }
        val viewModel = viewModel()
        // Idles the looper and casts to Content; any other state fails the test.
        fun shown(): List<OrderHubItem> {
            shadowOf(Looper.getMainLooper()).idle()
            return (viewModel.viewState.value as OrdersState.Content).orders
        }
        // Only OrderItem entries are counted, so any other item kinds in the list are ignored.
        assertEquals(2, shown().count { it is OrderHubItem.OrderItem })

        // The first toggle shows all three and tracks ShowAllToBeDeliveredEvent. The second toggle
        // collapses back to two.
        viewModel.onExpandCollapseClicked()
        assertEquals(3, shown().count { it is OrderHubItem.OrderItem })
        assertTrue(tracked.any { it is ShowAllToBeDeliveredEvent })

        viewModel.onExpandCollapseClicked()
        assertEquals(2, shown().count { it is OrderHubItem.OrderItem })
    }

    @Test
    fun `a login result syncs the member and reloads the overview, a cancelled one leaves the screen`() {
        val viewModel = viewModel()
        // Lets the initial load finish, so its repository calls are cleared below and not counted.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        // A fragment on the back stack makes backStackEntryCount start at 1, so a leave shows up
        // as 0.
        fragments.beginTransaction().add(Fragment(), "orders").addToBackStack("orders").commit()
        fragments.executePendingTransactions()
        calls.clear()

        // -1 is Activity.RESULT_OK, the successful sign-in.
        ResultHandler(viewModel, fragments).invoke(ActivityResult(-1, null))
        // The sign-in's follow-up runs off the main thread (Dispatchers.Default); its reload is collected on the main looper.
        repeat(500) { if ("getOpenOrders" !in calls) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // The member is synced before open orders are reloaded, and the screen stays (one
        // back-stack entry).
        assertEquals(listOf("syncMember", "getOpenOrders"), calls.filter { it == "syncMember" || it == "getOpenOrders" })
        assertEquals(1, fragments.backStackEntryCount)

        // 0 is Activity.RESULT_CANCELED, which is expected to pop the orders fragment.
        ResultHandler(viewModel, fragments).invoke(ActivityResult(0, null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, fragments.backStackEntryCount)
    }
}
