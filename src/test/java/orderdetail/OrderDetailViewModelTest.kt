/*
 * Drives OrderDetailViewModel under Robolectric against one MockWebServer, which answers both the
 * order-detail lookups and the order-state endpoint for order 42. viewModel() builds the real
 * repositories and use cases by hand from the app's component, points them at that server, and
 * passes order id 42 through a SavedStateHandle. Results come back on network threads, so await()
 * runs the main looper until a condition holds. The server logs each request as "METHOD path" in
 * requests, which lets the cancel test check that the state PUT is sent only after confirmation.
 */
package orderdetail

import android.os.Looper
import network.client.TokenAnsweringDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.files.ContextHolder
import app.checkout7.Product2
import app.member.holder.GetMemberUseCase
import app.model.basket.ProductCardViewData
import app.network.ConnectionMonitor
import app.order.OrderApi
import app.order.OrderApiClient
import app.order.listsync.CancelOrderDependencies
import app.order.listsync.GetOrderDetailsUseCase
import app.order.listsync.orderDetailsAnswer
import app.order.minimum.CancelOrderRepository
import app.order.minimum.DefaultOrderRepository
import app.di2.ViewModelComponent
import app.orderui.LorveZoItem
import app.orderui.OrderAction
import app.swipe.ItemRelativePosition
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import order.graphql.GraphQlOrdersDatasource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order detail screen: its order loaded on start, and the action lane's cancel sent to the order API. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailViewModelTest {
    /**
     * Filled from the server's thread in arrival order; the cancel test looks for "PUT
     * /order/v1/42/state" here.
     */
    private val requests = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The body is read before answering because orderDetailsAnswer picks its reply
                // from both the path and this body.
                val body = request.body.readUtf8()
                requests += "${request.method} ${request.path}"
                // Every reply is JSON; the order-state path gets an empty object and every other
                // path gets what orderDetailsAnswer builds.
                return MockResponse().setHeader("Content-Type", "application/json").setBody(
                    if (request.path == "/order/v1/42/state") "{}" else orderDetailsAnswer(request.path, body)
                )
            }
        })
        start()
    }
    /**
     * graphQlServerUrl is set when the test instance is made, so it is in place before viewModel()
     * asks the component for its GraphQL client.
     */
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }

    @After
    fun stop() = server.shutdown()

    private fun viewModel(): OrderDetailViewModel {
        // newBuilder keeps the app's Retrofit setup and only swaps the base URL for the server's
        // root, where the order-state path lives.
        val orderApi = component.retrofitProvider.get().newBuilder().baseUrl(server.url("/")).build().create(OrderApi::class.java)
        val orderApiClient = OrderApiClient(component.gsonProvider.get(), orderApi)
        val orders = GraphQlOrdersDatasource(component.graphQLClientProvider.get())
        val orderRepository = DefaultOrderRepository(ContextHolder(component.application), orders, orderApiClient)
        // One orderRepository serves both the use case and the view model, and orderApiClient is
        // shared with CancelOrderRepository, so loading and cancelling reach the same server.
        return OrderDetailViewModel(
            SavedStateHandle(mapOf(OrderDetailViewModel.ARG_ORDER_ID to 42L)),
            GetOrderDetailsUseCase(orderRepository, component.pageSource()), orderRepository,
            CancelOrderDependencies(CancelOrderRepository(GetMemberUseCase(component.memberRepositoryProvider.get()),
                orderApiClient, component.orderModeHelperProvider.get(), orders)),
            ConnectionMonitor(component.application),
            ViewModelComponent(component, SavedStateHandle()).createOrderTrackingMapper(),
        )
    }

    /**
     * Runs up to 500 rounds of idling the main looper, checking done and sleeping 10 ms, about
     * five seconds of sleep in all. On timeout it simply returns, and the assertion that follows
     * is what fails.
     */
    private fun await(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun `the screen loads the order of its argument`() {
        val viewModel = viewModel()
        // Any state other than Loading ends the wait; the cast below then fails if that state is
        // not Content.
        await { viewModel.viewState.value !is OrderDetailViewData.Loading }

        val content = viewModel.viewState.value as OrderDetailViewData.Content
        assertEquals(42L, viewModel.currentOrder()?.orderId)
        // the track-and-trace card first; an order out for delivery can still be cancelled
        assertTrue(content.items.first() is LorveZoItem)
        assertTrue(OrderAction.CancelOrder in content.items)
        assertEquals(true, viewModel.bottomBarVisibility.value)
    }

    @Test
    fun `a product card's choose-alternative opens the alternatives for its product`() {
        val viewModel = viewModel()
        val card = object : ProductCardViewData {
            override val listName = "order"
            override val analyticsExtraMetaData = null
            override val originalProduct = Product2(webshopId = 7L)
        }

        // There is no wait for loading here, because the expected event carries only the card's
        // originalProduct and is read from navigationEvents straight after the call.
        viewModel.onChooseAlternativeClicked(ItemRelativePosition(0, null), card)

        assertEquals(DetailAction.ChooseAlternativeProduct(card.originalProduct), viewModel.navigationEvents.value)
    }

    @Test
    fun `cancelling from the action lane asks first, then sets the order's state to cancelled`() {
        val viewModel = viewModel()
        await { viewModel.currentOrder() != null }

        // The handler is invoked with CancelOrder as the action lane would invoke it; this moves
        // cancellationState to SHOW_CONFIRMATION, and the next lines check that no PUT has been
        // sent yet.
        OrderDetailActionHandler(viewModel)(OrderAction.CancelOrder)
        assertEquals(OrderDetailViewModel.OrderCancellationState.SHOW_CONFIRMATION, viewModel.cancellationState.value)
        assertFalse("PUT /order/v1/42/state" in requests)

        // Confirming is what sends the PUT; the server answers it with "{}", which the view model
        // reports as SUCCESS.
        viewModel.onCancelOrderRequestConfirmed()
        await { viewModel.cancelOrderState.value != null }

        assertEquals(OrderDetailViewModel.CancelResult.SUCCESS, viewModel.cancelOrderState.value)
        assertEquals(OrderDetailViewModel.OrderCancellationState.SUCCESS, viewModel.cancellationState.value)
        assertEquals(true, "PUT /order/v1/42/state" in requests)
    }
}
