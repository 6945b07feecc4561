/*
 * Builds an OrderDetailViewModel by hand from component-provided repositories, a tracker that
 * drops every event, and an OrderDetailRepository lambda that serves a single delivered order. It
 * then calls loadContent and polls orderItems until a value arrives. The test checks the resulting
 * list in order: the track-and-trace card, two action rows, then products grouped under category
 * headers. It also checks that the button action is AddAll.
 */
package nl.ah.appie.myorders.detail

import android.net.Uri
import androidx.lifecycle.Observer
import app.checkout7.Product2
import app.di2.AppComponent
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import com.eldevex.albertheijn.R
import common.DeliveryModeChecker
import datasource.OrderDataSource
import detailrepository.OrderDetailRepository
import dispatch.DispatcherProvider
import java.time.LocalDate
import listitems.CategoryHeader
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.myorders.detail.lorvezo.LorveZoWidget
import nl.ah.appie.util.network.ConnectionMonitor
import orderactions.OrderActionItem
import orderdetails.OrderDetails
import orderedproduct.OrderedProductItem
import orders.OrderItem
import orders.OrderStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import state.ResourceSuccess
import strings.StringProvider
import usecase.OrderUseCase
import validity.DataValidity

/** A delivered order's detail: its track-and-trace card, complaint and invoice rows, products by category, add-all button. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component = (app as AppieApplication).generatedComponent() as AppComponent

    @Test
    fun deliveredOrderShowsItsRowsAndAddAll() {
        val fruit = OrderedProductItem(Product2(webshopId = 1, mainCategory = "Fruit"), 2)
        val bread = OrderedProductItem(Product2(webshopId = 2, mainCategory = "Bread"), 1)
        // Apples come after bread in the order but share Fruit with the first item, so the
        // expected list puts them under the Fruit header.
        val apples = OrderedProductItem(Product2(webshopId = 3, mainCategory = "Fruit"), 1)
        // The order was delivered three days before today and carries an invoice URL; this is the
        // state in which the test expects the complaint and invoice rows.
        val order = OrderItem(7, OrderStatus.DELIVERED, deliveryDate = LocalDate.now().minusDays(3),
            invoiceUrl = "https://invoice.example/7", orderedProducts = listOf(fruit, bread, apples))
        val orderMode = component.orderModeHelperProvider.get()
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: Uri) = Unit
        }
        // The repository lambda returns details only for id 7 and null for any other id, so
        // loadContent(7) is the only call that finds this order.
        val viewModel = OrderDetailViewModel(component.orderRepositoryProvider.get(), OrderDataSource(), ConnectionMonitor(app),
            DataValidity(), OrderUseCase(), tracker, OrderDetailRepository { id -> OrderDetails(order).takeIf { id == order.id } },
            DispatcherProvider(), DeliveryModeChecker(orderMode), orderMode, StringProvider(app))
        // An empty observer keeps the actions LiveData active; without one, a value derived from
        // other sources could stay null.
        viewModel.getActions().observeForever(Observer { })

        viewModel.loadContent(7)
        val deadline = System.currentTimeMillis() + 5_000
        // Loading runs off the main thread, so each round idles the main looper to deliver posted
        // results and sleeps 10 ms. After 5 seconds the loop gives up.
        while (viewModel.orderItems.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        // If the deadline passed with no value, or the load did not succeed, this cast throws and
        // fails the test.
        val items = (viewModel.orderItems.value as ResourceSuccess).data
        val card = items[0] as LorveZoWidget.ViewData
        // A delivered order's card carries no progress steps, only a bottom message in the
        // positive colour.
        assertNull(card.progress)
        assertEquals(R.color.blueberry_accent_positive, card.bottomMessage!!.colorRes)
        // Positions 1 and 2 hold the action rows, complaint before invoice.
        assertEquals(listOf(R.string.order_detail_complaint_title, R.string.invoice_btn_enabled),
            items.subList(1, 3).map { (it as OrderActionItem).title })
        // Each category gets its header before its first product, and categories keep the order in
        // which they first appear: Fruit (fruit, apples), then Bread.
        assertEquals(listOf(CategoryHeader("Fruit"), fruit, apples, CategoryHeader("Bread"), bread), items.drop(3))
        assertTrue(viewModel.getActions().value is OrderDetailViewModel.ButtonAction.AddAll)
    }
}
