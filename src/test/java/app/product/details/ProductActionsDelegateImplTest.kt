/*
 * Wires ProductActionsDelegateImpl by hand to in-memory lists, a recording EventTracker and a
 * BrameFenTracker built from real use cases, then feeds it cart events. The delegate reads its
 * product from the ProductDetailsModel state flow and writes view events to a replaying shared
 * flow. Both flows arrive through setParams, which is called before handleEvent. The quantity is
 * read back through GetShoppableQuantityUseCase over the same current list that the delegate
 * updates.
 */
package app.product.details

import analytics.events.ProductAddToCartEvent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ListImpressionGrouper
import app.checkout7.Product2
import app.di2.AppComponent
import app.fir.model.ProductDetailsImagesModel
import app.fir.model.ProductDetailsModel
import app.fir.model.ProductFirModel
import app.list2.InMemoryListHolder
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.UpdateShoppableQuantityUseCase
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
import ui.event.CartEvent

/** The product page's cart buttons change the current list's quantity, track it and close the chooser. */
@RunWith(RobolectricTestRunner::class)
class ProductActionsDelegateImplTest {

    @Test
    fun choosingTheProductAddsOneTracksItAndClosesTheModalAndMinusTakesItOff() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val tracked = mutableListOf<AnalyticsEvent>()
        // Records every tracked event so the test can check that exactly one was sent.
        val eventTracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) {
                tracked += event
            }
            override fun trackReferrer(referrer: Uri) = Unit
        }
        // The order holder starts empty (null) while the MyList holder has a list, and these same
        // holders back both the update and the read.
        val orders = InMemoryListHolder<OrderList>(null)
        val currentList = GetCurrentListUseCase(orders, InMemoryListHolder(MyList()))
        // Only the EventTracker is checked; the factory and grouper are real wiring used to build
        // the event's parameters.
        val tracker = BrameFenTracker(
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
        val milk = Product2(webshopId = 1L, title = "Melk", mainCategory = "Zuivel", subCategory = "Melk")
        val model = ProductDetailsModel(
            milk, true, null, null, null, null, null, null,
            ProductFirModel(), ProductDetailsImagesModel(emptyList()), null, null,
        )
        // With replay = 1, the latest effect stays in replayCache and can be read after
        // handleEvent returns, with no live collector.
        val effects = MutableSharedFlow<ViewEvent>(replay = 1)
        val quantity = GetShoppableQuantityUseCase(currentList)
        val delegate = ProductActionsDelegateImpl(tracker, UpdateShoppableQuantityUseCase(currentList))
        delegate.setParams(ProductActionsDelegate.Params(effects, MutableStateFlow(model), null))

        // The quantity, the tracked event and the effect are all checked right after this call
        // returns.
        delegate.handleEvent(CartEvent.ChooseProductEvent)

        // Choosing the product moves its quantity from 0 to 1.
        assertEquals(1, quantity.getQuantity(milk))
        assertTrue(tracked.single() is ProductAddToCartEvent)
        // replayCache holds only the last emission, so this shows that CloseModal was the latest
        // effect.
        assertEquals(listOf<ViewEvent>(ProductDetailsAction.CloseModal), effects.replayCache)
        // Removing the product steps its quantity back from 1 to 0.
        delegate.handleEvent(CartEvent.RemoveFromCartEvent)
        assertEquals(0, quantity.getQuantity(milk))
    }
}
