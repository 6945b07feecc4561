/*
 * Builds BrameFenTracker from working collaborators over in-memory list holders: an order holder
 * that starts empty and a MyList. Events go to an EventTracker that records them into tracked. The
 * params factory reads the current list, the order model and the availability messages, so a
 * quantity set through UpdateShoppableQuantityUseCase shows up in the tracked params.
 */
package app.bramefen

import analytics.events.ProductClickEvent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.list2.InMemoryListHolder
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.swipe.ItemRelativePosition
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.UpdateShoppableQuantityUseCase
import my.EventParamKey
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader

/** List interactions become tracked events with the product's params; an unnamed list is refused. */
@RunWith(RobolectricTestRunner::class)
class BrameFenTrackerTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val eventTracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) {
            tracked += event
        }
        override fun trackReferrer(referrer: Uri) = Unit
    }
    /**
     * The holder starts with no order list.
     */
    private val orders = InMemoryListHolder<OrderList>(null)
    private val currentList = GetCurrentListUseCase(orders, InMemoryListHolder(MyList()))
    private val tracker = BrameFenTracker(
        eventTracker,
        BrameFenEventParamsFactory(
            currentList,
            GetOrderModelUseCase(orders),
            ProductAvailabilityMessages(
                GetLastReservedAmountUseCase(orders),
                GarleTroReader((app.generatedComponent() as AppComponent).garleTroStateHolderProvider.get()),
                IsDutchRegionUseCase(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))),
            ),
        ),
        ListImpressionGrouper(AnalyticsChangeTracker(), eventTracker),
    )
    /**
     * For example, webshopId 1 gives item id wi1, and the main and sub categories join with a
     * slash into Zuivel/Melk.
     */
    private val milk = Product2(webshopId = 1L, title = "Melk", mainCategory = "Zuivel", subCategory = "Melk")

    @Test
    fun aProductClickInACarouselIsTrackedWithTheProductsIdPlaceCategoryAndListAmount() {
        // Puts two of this product in the current list; the event reports that amount as 2L.
        UpdateShoppableQuantityUseCase(currentList).updateQuantity(milk, 2)

        // Reports index 0 within parent position 1, with search as the list name.
        tracker.onProductClick(ItemRelativePosition(0, parentPosition = 1), "search", milk, null)

        val event = tracked.single() as ProductClickEvent
        val params = event.params.associate { it.key to it.value }
        assertEquals("wi1", params[EventParamKey.ITEM_ID])
        // Here parent position 1 and index 0 give 2-001.
        assertEquals("2-001", params[EventParamKey.PRODUCT_POSITION])
        assertEquals("Zuivel/Melk", params[EventParamKey.ITEM_CATEGORY])
        assertEquals(2L, params[EventParamKey.QUANTITY])
        // The carousel index is the parent position, 1.
        assertEquals(1, event.products.single().carouselIndex)
    }

    @Test
    fun anEventForAnUnnamedListIsRefusedAndNothingIsTracked() {
        // Uses an empty list name; runCatching keeps the thrown exception for the check below.
        val refused = runCatching { tracker.onPlusClick(ItemRelativePosition(0), "", milk, null) }

        assertTrue(refused.exceptionOrNull() is IllegalStateException)
        // The refusal happens before anything reaches the event tracker.
        assertTrue(tracked.isEmpty())
    }
}
