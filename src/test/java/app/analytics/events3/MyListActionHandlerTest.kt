/*
 * Builds a MyListActionHandler from real list holders, use cases and trackers that all share one
 * recording EventTracker, so every event any of them sends lands in tracked, in order. The test
 * updates the shared ScreenViewState to give the handler a product list name. The tests cover
 * quantity changes, checking a product off and resetting a crossed-off product.
 */
package app.analytics.events3

import analytics.events.ProductAddToCartEvent
import analytics.events.ProductRemoveFromCartEvent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ListImpressionGrouper
import app.checkout7.Product2
import app.di2.AppComponent
import app.list2.InMemoryListHolder
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.shoppinglist.ShoppingListSummary2
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import delivery.timeslot.OrderTimeSlotSource
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.ListHolderUseCase
import my.ActionType
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import ordermode.OrderModeHelperImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import tracking.ScreenViewState

/** My List actions: quantity changes go to the screen's first product list, list events carry products only. */
@RunWith(RobolectricTestRunner::class)
class MyListActionHandlerTest {

    /**
     * The application is fetched as AppieApplication, so Robolectric must run with that
     * application class for the cast and the generated component to work.
     */
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val eventTracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) {
            tracked += event
        }
        override fun trackReferrer(referrer: Uri) = Unit
    }
    /**
     * The order holder starts empty with null, while the My List holder starts with a fresh
     * MyList.
     */
    private val orders = InMemoryListHolder<OrderList>(null)
    private val myLists = InMemoryListHolder(MyList())
    private val screen = ScreenViewState()
    /**
     * eventTracker goes to the handler directly and also through BrameFenTracker and
     * ListImpressionGrouper, so tracked collects events from all of these in the order they are
     * sent.
     */
    private val handler = MyListActionHandler(
        eventTracker,
        ShoppingListSummary2(myLists, orders),
        orders,
        OrderModeHelperImpl(myLists, orders, ListHolderUseCase(OrderTimeSlotSource(myLists, orders))),
        BrameFenTracker(
            eventTracker,
            BrameFenEventParamsFactory(
                GetCurrentListUseCase(orders, myLists),
                GetOrderModelUseCase(orders),
                ProductAvailabilityMessages(
                    GetLastReservedAmountUseCase(orders),
                    GarleTroReader((app.generatedComponent() as AppComponent).garleTroStateHolderProvider.get()),
                    IsDutchRegionUseCase(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))),
                ),
            ),
            ListImpressionGrouper(AnalyticsChangeTracker(), eventTracker),
        ),
        screen,
    )
    /**
     * Webshop id 1 and title Melk; the reset test reads both back from the list event.
     */
    private val milk = Product2(webshopId = 1L, title = "Melk")

    @Test
    fun quantityChangesAreTrackedOnTheScreensFirstProductListOnly() {
        handler.trackQuantityChange(1, milk)
        // Before the screen state names any product list, a quantity change tracks nothing.
        assertTrue(tracked.isEmpty())

        // Two list names are given, but only the first one, mylist, is used below.
        screen.update(ScreenViewState.State(products = ScreenViewState.Products(listOf("mylist", "other"))))
        handler.trackQuantityChange(2, milk)
        // Quantity 2 is tracked as an add to cart and quantity 0 as a remove, each under the first
        // list name.
        handler.trackQuantityChange(0, milk)

        assertEquals(listOf(ProductAddToCartEvent::class, ProductRemoveFromCartEvent::class), tracked.map { it::class })
        assertEquals(listOf("mylist", "mylist"), listOf((tracked[0] as ProductAddToCartEvent).productEventParams.listName,
            (tracked[1] as ProductRemoveFromCartEvent).productEventParams.listName))
    }

    @Test
    fun checkingAProductSendsTheCrossOffThenTheListEvent() {
        handler.trackProductChecked(milk)

        // The shoppable event comes first and the MyListEvent second, and this order is part of
        // what the test checks.
        assertTrue(tracked[0] is ShoppableEvent.ZalvoLorShoppable)
        assertEquals(ActionType.MY_LIST_CROSS_OFF_ITEM, (tracked[1] as MyListEvent).actionType)
    }

    @Test
    fun resettingACrossedOffProductSendsTheUncrossThenTheListEvent() {
        handler.resetCrossedOff(milk)

        assertTrue(tracked[0] is ShoppableEvent.UncrossShoppable)
        val event = tracked[1] as MyListEvent
        assertEquals(ActionType.MY_LIST_RESET_CROSSED_OFF_ITEM, event.actionType)
        assertEquals("Melk" to 1L, event.productTitle to event.webshopId)
        // Exactly two events are sent, the uncross and the list event, and the list event carries
        // the product's title and webshop id.
        assertEquals(2, tracked.size)
    }
}
