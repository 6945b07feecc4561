package orderdetail

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.files.ContextHolder
import app.member.holder.GetMemberUseCase
import app.network.ConnectionMonitor
import app.order.OrderApi
import app.order.OrderApiClient
import app.order.listsync.CancelOrderDependencies
import app.order.listsync.GetOrderDetailsUseCase
import app.order.minimum.CancelOrderRepository
import app.order.minimum.DefaultOrderRepository
import app.order.summary.OrderDetails
import app.orderui.OrderAction
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import order.graphql.GraphQlOrdersDatasource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order detail screen: its order loaded on start, and the action lane's cancel sent to the order API. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailViewModelTest {
    private val requests = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                requests += "${request.method} ${request.path}"
                return MockResponse().setHeader("Content-Type", "application/json").setBody(when {
                    request.path == "/order/v1/42/details-grouped-by-taxonomy" ->
                        """{"orderId":42,"orderState":"CONFIRMED","deliveryType":"HOME","closingTime":"2026-12-14T22:00:00","groupedProductsInTaxonomy":[]}"""
                    request.path == "/order/v1/42/state" -> "{}"
                    body.contains("ZalveLia") -> """{"data":{"customer":null,"orderFulfillment":{"orderId":42,"delivery":null,"zalveLia":{
                        "invoiceId":null,"primaryPaymentMethod":"IDEAL","payments":null,"groceriesQuantity":3,"groceryNetPrice":{"amount":20.0},
                        "aggregatedSubtotalPrice":{"amount":21.0},"aggregatedTotalBonusDiscount":null,"aggregatedTotalAdditionalItems":{"amount":1.0},
                        "aggregatedTotalPriceSettlement":null,"aggregatedTotalPriceBeforeDelivery":{"amount":21.5},
                        "aggregatedTotalPriceAfterDelivery":{"amount":25.45},"additionalItems":[],"settlements":null,"refundAmount":null}}}}"""
                    else -> """{"data":{"order":{"delivery":{"elveLor":{"orderId":42,"state":"OUT_FOR_DELIVERY","orderType":"DELIVERY",
                        "deliveryMessage":"Onderweg","messageContainsDeliveryEta":false,"startEstimatedTimeArrival":null,"endEstimatedTimeArrival":null}}}}}"""
                })
            }
        }
        start()
    }
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }

    @After
    fun stop() = server.shutdown()

    private fun viewModel(): OrderDetailViewModel {
        val orderApi = component.retrofitProvider.get().newBuilder().baseUrl(server.url("/")).build().create(OrderApi::class.java)
        val orderApiClient = OrderApiClient(component.gsonProvider.get(), orderApi)
        val orders = GraphQlOrdersDatasource(component.graphQLClientProvider.get())
        val orderRepository = DefaultOrderRepository(ContextHolder(component.application), orders, orderApiClient)
        return OrderDetailViewModel(
            SavedStateHandle(mapOf(OrderDetailViewModel.ARG_ORDER_ID to 42L)),
            GetOrderDetailsUseCase(orderRepository, component.pageSource()), orderRepository,
            CancelOrderDependencies(CancelOrderRepository(GetMemberUseCase(component.memberRepositoryProvider.get()),
                orderApiClient, component.orderModeHelperProvider.get(), orders)),
            ConnectionMonitor(component.application),
        )
    }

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
        await { viewModel.viewState.value !is OrderDetailViewData.Loading }

        val content = viewModel.viewState.value as OrderDetailViewData.Content
        assertEquals(42L, (content.items.single() as OrderDetails).order.orderId)
        assertEquals(42L, viewModel.currentOrder()?.orderId)
    }

    @Test
    fun `cancelling from the action lane sets the order's state to cancelled`() {
        val viewModel = viewModel()
        await { viewModel.currentOrder() != null }

        OrderDetailActionHandler(viewModel)(OrderAction.CancelOrder)
        await { viewModel.cancelOrderState.value != null }

        assertEquals(OrderDetailViewModel.CancelResult.SUCCESS, viewModel.cancelOrderState.value)
        assertEquals(true, "PUT /order/v1/42/state" in requests)
    }
}
