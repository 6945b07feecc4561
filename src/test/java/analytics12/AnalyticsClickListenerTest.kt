/*
 * Tests AnalyticsClickListener with a ScreenViewState, a BrameFenTracker assembled from real use
 * cases, and an EventTracker that records into tracked. The order list holder starts empty, and
 * the rest of the graph comes from the application's AppComponent. Each test builds a RecyclerView
 * with a local adapter and calls onItemClick directly, so no real touch or layout is involved.
 * What the listener reports depends on the adapter's type, the item at the clicked position and
 * whether the screen has a name yet.
 */
package analytics12

import analytics.events.ProductClickEvent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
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
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.ui.listitems.ComposeItemAdapter
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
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
import tracking.ScreenViewState

/** A product tapped in a tracked list is reported under the screen's name; lists that cannot look up items are refused. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsClickListenerTest {

    /**
     * An adapter with no way to look up an item; each holder wraps an empty View and binding does
     * nothing.
     */
    private open class Items(val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    /**
     * Adds ComposeItemAdapter's getItem, which lets the listener read the item at a clicked
     * position.
     */
    private class TrackedItems(items: List<Any>) : Items(items), ComposeItemAdapter {
        override fun getItem(position: Int): Any? = items[position]
    }

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * Every event passed to either tracker role lands here in order.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val eventTracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) {
            tracked += event
        }
        override fun trackReferrer(referrer: Uri) = Unit
    }
    /**
     * The holder starts at null, so there is no current order list.
     */
    private val orders = InMemoryListHolder<OrderList>(null)
    private val screen = ScreenViewState()
    /**
     * The same eventTracker is passed to BrameFenTracker, ListImpressionGrouper and the listener
     * itself, so all their events end up in tracked.
     */
    private val listener = AnalyticsClickListener(
        screen,
        BrameFenTracker(
            eventTracker,
            BrameFenEventParamsFactory(
                GetCurrentListUseCase(orders, InMemoryListHolder(MyList())),
                GetOrderModelUseCase(orders),
                ProductAvailabilityMessages(
                    GetLastReservedAmountUseCase(orders),
                    GarleTroReader((app.generatedComponent() as AppComponent).garleTroStateHolderProvider.get()),
                    IsDutchRegionUseCase(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))),
                ),
            ),
            ListImpressionGrouper(AnalyticsChangeTracker(), eventTracker),
        ),
        eventTracker,
    )
    /**
     * The only product in these lists; the other items are plain strings.
     */
    private val milk = Product2(webshopId = 1L, title = "Melk")

    @Test
    fun aProductClickIsTrackedUnderTheScreensNameOnceTheScreenHasOne() {
        val list = RecyclerView(app).apply { adapter = TrackedItems(listOf("header", milk)) }

        // Position 1 is the product, yet nothing is tracked while the screen has no name.
        listener.onItemClick(list, 1, View(app))
        assertTrue(tracked.isEmpty())

        screen.update(ScreenViewState.State(screen = ScreenViewState.Screen(listOf("bonus"))))
        // Position 0 holds the string header, not a product, so only the next click records an
        // event; single proves exactly one event.
        listener.onItemClick(list, 0, View(app))
        listener.onItemClick(list, 1, View(app))

        // The list name comes from the screen named bonus, set just before.
        assertEquals("bonus", (tracked.single() as ProductClickEvent).productEventParams.listName)
    }

    @Test
    fun aListWhoseAdapterCannotLookUpItemsIsRefused() {
        // Items lacks ComposeItemAdapter, so the listener has no item lookup for this list.
        val list = RecyclerView(app).apply { adapter = Items(listOf(milk)) }

        // runCatching keeps the thrown exception so its type can be checked.
        val refused = runCatching { listener.onItemClick(list, 0, View(app)) }

        assertTrue(refused.exceptionOrNull() is IllegalArgumentException)
    }
}
