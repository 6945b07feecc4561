package app.order

import app.checkout7.ObvaBexModel
import app.checkout7.Product2
import app.order2.ClaimStatus
import app.order2.OrderType
import com.google.gson.Gson
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import nl.ah.appie.dto.order.ActiveOrderAndListSummaryV1
import nl.ah.appie.dto.order.GroupedProductsInTaxonomyV1
import nl.ah.appie.dto.order.ItemV1
import nl.ah.appie.dto.order.OrderDetailsGroupedByTaxonomyV1
import nl.ah.appie.dto.order.OrderItemVagueTermV1
import nl.ah.appie.dto.order.OrderedProductCardV1
import nl.ah.appie.dto.order.ProductCard
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order client over the order API: the active order becomes the order list, an order's details its OrderModel. */
@RunWith(RobolectricTestRunner::class)
class OrderApiClientTest {
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val milk = OrderedProductCardV1(amount = 2, product = ProductCard(webshopId = 12L, title = "Milk"), position = 1)

    private fun client(answer: Any) = OrderApiClient(Gson(), Proxy.newProxyInstance(OrderApi::class.java.classLoader,
        arrayOf(OrderApi::class.java)) { _, method, args -> answer.also { calls += method.name to args.dropLast(1) } } as OrderApi)

    @Test
    fun `the active order is the order list, ordered products first`() {
        val summary = ActiveOrderAndListSummaryV1(77L, ActiveOrderAndListSummaryV1.ShoppingType.DELIVERY,
            listOf(ItemV1(vagueTerm = OrderItemVagueTermV1(name = "appels", position = 2, quantity = 1)), ItemV1(vagueTerm = OrderItemVagueTermV1(name = "peren"))),
            state = ActiveOrderAndListSummaryV1.State.REOPENED, orderedProducts = listOf(milk))

        val list = runBlocking { client(summary).getActiveOrder("department") }!!

        assertEquals(listOf("getActiveOrders" to listOf<Any?>("DEPARTMENT")), calls)
        assertEquals(listOf(77L, OrderType.HOME_DELIVERY, true, "REOPENED"), listOf(list.orderNumber, list.type, list.isReopened, list.checkoutStatus))
        val (product, text) = list.lines
        assertEquals(12L to 2, ((product as ProductListLine).shoppable as Product2).webshopId to product.quantity)
        assertEquals("appels", ((text as TextListLine).shoppable as ObvaBexModel).obvaBex)
        assertEquals(2, list.lines.size)
    }

    @Test
    fun `an order's details keep its state, kind and lines by taxonomy`() {
        val details = OrderDetailsGroupedByTaxonomyV1(5L, LocalDateTime.now().plusDays(1), listOf(GroupedProductsInTaxonomyV1("Zuivel", listOf(milk))),
            deliveryDate = LocalDate.of(2026, 1, 2), orderState = OrderDetailsGroupedByTaxonomyV1.OrderState.CONFIRMED,
            deliveryType = OrderDetailsGroupedByTaxonomyV1.DeliveryType.HOME, reopenable = true)

        val order = runBlocking { client(details).getOrderDetailsGroupedByTaxonomy(5L) }

        assertEquals(listOf(5L, ClaimStatus.ORDERED, OrderType.HOME_DELIVERY, true, true),
            listOf(order.orderId, order.state, order.type, order.cancellable, order.isReopenable))
        assertEquals(listOf("Zuivel" to 2), order.productLines!!.map { it.shoppable.mainCategory to it.quantity })
        assertEquals(true, order.isEditable())
    }
}
