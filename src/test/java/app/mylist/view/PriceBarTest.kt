/*
 * Each test builds the host activity with the my list tab and takes the tab's single child
 * CustomerServiceFragment. Three tests call an action directly, either a price bar handler or the
 * empty tile's link, and then read the class name of the first activity the host started. The
 * fourth test waits on the view model's bar flow instead. The handler tests pass hand-made bar
 * data that differs only in its type, so the type alone decides which screen opens.
 */
package app.mylist.view

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.pricing2.PriceButtonBarViewData
import app.selnonia.FlowScreenHost
import app.tabs.StartScreenFactory
import app.tabs4.TabUiStateSaveable
import app.ui.viewdata2.PriceBottomBarViewData
import app.ui.viewdata2.PriceBottomBarViewData.PriceBottomBarType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * My List's price bar: without a delivery slot (no order mode) it starts an order, and its button's action (the handler the bar
 * calls) opens the checkout or the check-in from the list's fragment, as does the empty list's journey starter link.
 */
@RunWith(RobolectricTestRunner::class)
class PriceBarTest {

    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
    private lateinit var activity: FlowScreenHost
    private lateinit var root: CustomerServiceFragment

    @Test
    fun theCompleteOrderButtonOpensTheCheckout() {
        showMyList()

        // A GarleTroSelectionHandler over the list's view model is invoked with the bar; idling
        // the looper lets the start reach the activity.
        GarleTroSelectionHandler(root.viewModel)(bar(PriceBottomBarType.CompleteOrdering))
        ShadowLooper.idleMainLooper()

        assertEquals(
            "nl.ah.appie.order.checkout.presentation.CheckOutActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun theStartOrderingButtonOpensTheCheckIn() {
        showMyList()

        GarleTroSelectionHandler(root.viewModel)(bar(PriceBottomBarType.StartOrdering))
        ShadowLooper.idleMainLooper()

        assertEquals("nl.ah.appie.checkin.CheckInActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theJourneyStarterLinkOpensTheCheckIn() {
        showMyList()

        // single() requires exactly one empty state tile among the rows. Its labeled action is a
        // Pair whose second value is the handler run here.
        val tile = root.viewModel.slotLiveData.value!!.items.filterIsInstance<MyListListItems.EmptyStateItem>().single()
        tile.viewData.labeledAction!!.second()
        ShadowLooper.idleMainLooper()

        assertEquals("nl.ah.appie.checkin.CheckInActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutADeliverySlotTheBarStartsAnOrder() {
        showMyList()

        // This waits up to 10 s for the first non-null bar; withTimeout throws if none arrives,
        // which fails the test.
        val bar = runBlocking { withTimeout(10_000) { root.viewModel.priceBottomBarViewData.filterNotNull().first() } }

        assertEquals(PriceBottomBarType.StartOrdering, bar.type)
    }

    /**
     * The bar carries no prices, so only the given type varies between tests.
     */
    private fun bar(type: PriceBottomBarType) = PriceBottomBarViewData(PriceButtonBarViewData(false, null, null), null, type)

    /**
     * This creates the activity and the tab and runs the child transactions and the main looper,
     * so the tab's only child exists. It then keeps both the activity and the fragment for the
     * test.
     */
    private fun showMyList() {
        activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "MyListTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        root = tab.childFragmentManager.fragments.single() as CustomerServiceFragment
    }
}
