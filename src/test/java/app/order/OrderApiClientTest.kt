/*
 * Checks how OrderApiClient maps order API DTOs into the app's order models. Most tests replace
 * OrderApi with a dynamic proxy that returns one fixed answer for any method and logs each call.
 * The last test instead runs a real Retrofit OrderApi against MockWebServer to check the request
 * path. A shared milk card, two of webshop id 12, appears in several answers so its line can be
 * traced through the mapping.
 */
package app.order

import app.checkout7.ObvaBexModel
import app.checkout7.Product2
import app.order2.ClaimStatus
import app.order2.OrderType
import app.serialization.OffsetPacker
import app.serialization.createGson
import com.google.gson.Gson
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import nl.ah.appie.dto.order.ActiveOrderAndListSummaryV1
import nl.ah.appie.dto.order.DeliveryStateInformation
import nl.ah.appie.dto.order.GroupedProductsInTaxonomyV1
import nl.ah.appie.dto.order.ItemV1
import nl.ah.appie.dto.order.OrderDetailsGroupedByTaxonomyV1
import nl.ah.appie.dto.order.OrderItemVagueTermV1
import nl.ah.appie.dto.order.OrderSummaryV1
import nl.ah.appie.dto.order.OrderTotalPrice
import nl.ah.appie.dto.order.OrderedProductCardV1
import nl.ah.appie.dto.order.ProductCard
import nl.ah.appie.dto.order.Slot
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The order client over the order API: the active order becomes the order list, an order's details its OrderModel. */
@RunWith(RobolectricTestRunner::class)
class OrderApiClientTest {
    /**
     * Each proxied call is recorded as its method name with its arguments, the last one dropped,
     * so the first test can compare the call with the sort it passed.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val milk = OrderedProductCardV1(amount = 2, product = ProductCard(webshopId = 12L, title = "Milk"), position = 1)

    /**
     * Whatever method the client calls, the proxy returns the same answer, so each test hands the
     * client exactly the DTO it should map.
     */
    private fun client(answer: Any) = OrderApiClient(Gson(), Proxy.newProxyInstance(OrderApi::class.java.classLoader,
        arrayOf(OrderApi::class.java)) { _, method, args -> answer.also { calls += method.name to args.dropLast(1) } } as OrderApi)

    @Test
    fun `the active order is the order list, ordered products first`() {
        val summary = ActiveOrderAndListSummaryV1(77L, ActiveOrderAndListSummaryV1.ShoppingType.DELIVERY,
            listOf(ItemV1(vagueTerm = OrderItemVagueTermV1(name = "appels", position = 2, quantity = 1)), ItemV1(vagueTerm = OrderItemVagueTermV1(name = "peren"))),
            state = ActiveOrderAndListSummaryV1.State.REOPENED, orderedProducts = listOf(milk))

        // The lowercase "department" is sent upper-cased, as the recorded call shows.
        val list = runBlocking { client(summary).getActiveOrder("department") }!!

        assertEquals(listOf("getActiveOrders" to listOf<Any?>("DEPARTMENT")), calls)
        // DELIVERY maps to HOME_DELIVERY, and the REOPENED state both sets isReopened and becomes
        // the checkoutStatus text.
        assertEquals(listOf(77L, OrderType.HOME_DELIVERY, true, "REOPENED"), listOf(list.orderNumber, list.type, list.isReopened, list.checkoutStatus))
        // The ordered product comes first. Of the two vague-term items only appels, which has a
        // position and a quantity, becomes a line; peren, which has only a name, does not, which
        // leaves two lines.
        val (product, text) = list.lines
        assertEquals(12L to 2, ((product as ProductListLine).shoppable as Product2).webshopId to product.quantity)
        assertEquals("appels", ((text as TextListLine).shoppable as ObvaBexModel).obvaBex)
        assertEquals(2, list.lines.size)
    }

    @Test
    fun `an order's details keep its state, kind and lines by taxonomy`() {
        // The closing time is a day ahead, the state is CONFIRMED, the delivery type is HOME and
        // the order is reopenable.
        val details = OrderDetailsGroupedByTaxonomyV1(5L, LocalDateTime.now().plusDays(1), listOf(GroupedProductsInTaxonomyV1("Zuivel", listOf(milk))),
            deliveryDate = LocalDate.of(2026, 1, 2), orderState = OrderDetailsGroupedByTaxonomyV1.OrderState.CONFIRMED,
            deliveryType = OrderDetailsGroupedByTaxonomyV1.DeliveryType.HOME, reopenable = true)

        val order = runBlocking { client(details).getOrderDetailsGroupedByTaxonomy(5L) }

        // CONFIRMED maps to ORDERED and HOME maps to HOME_DELIVERY; with these inputs cancellable
        // comes out true.
        assertEquals(listOf(5L, ClaimStatus.ORDERED, OrderType.HOME_DELIVERY, true, true),
            listOf(order.orderId, order.state, order.type, order.cancellable, order.isReopenable))
        // The group's taxonomy name becomes each product's mainCategory, so milk yields Zuivel
        // with quantity 2.
        assertEquals(listOf("Zuivel" to 2), order.productLines!!.map { it.shoppable.mainCategory to it.quantity })
        assertEquals(true, order.isEditable())
    }

    @Test
    fun `an order's details that leave out the product groups give an order without lines`() {
        // The JSON leaves out the product groups entirely and is parsed with the app's own Gson
        // set-up.
        val details = createGson(OffsetPacker()).create().fromJson(
            """{"orderId": 5, "closingTime": "2026-01-01T23:59:00", "orderState": "CONFIRMED"}""", OrderDetailsGroupedByTaxonomyV1::class.java)

        val order = runBlocking { client(details).getOrderDetailsGroupedByTaxonomy(5L) }

        // Missing groups must give an empty list of lines, not null.
        assertEquals(emptyList<Any>(), order.productLines)
    }

    @Test
    fun `the order summaries become orders with their slot, lines and price details`() {
        val day = LocalDate.of(2026, 3, 4)
        // The delivery date is 4 March, closing at 23:59 the evening before, with an 18:00 to
        // 20:00 slot.
        val summary = OrderSummaryV1(9L, LocalDateTime.of(2026, 3, 3, 23, 59), DeliveryStateInformation(message = "Electric van"),
            deliveryDate = day, state = OrderSummaryV1.State.OUT_FOR_DELIVERY, orderedProducts = listOf(milk),
            orderType = OrderSummaryV1.OrderType.DELIVERY_POINT, slotInfo = Slot(date = day, startTime = LocalTime.of(18, 0), endTime = LocalTime.of(20, 0)),
            orderTotalPrice = OrderTotalPrice(priceTotalPayable = BigDecimal("12.50")), isReopenable = false)

        // The proxy returns a one-element list, so exactly one order must come out.
        val order = runBlocking { client(listOf(summary)).getOrders() }.single()

        // DELIVERY_POINT also maps to HOME_DELIVERY, and the delivery state's message is carried
        // as lorveZoMessage.
        assertEquals(listOf(9L, ClaimStatus.OUT_FOR_DELIVERY, OrderType.HOME_DELIVERY, day, "Electric van", false),
            listOf(order.orderId, order.state, order.type, order.deliveryDate, order.lorveZoMessage, order.isReopenable))
        // The slot's date and times combine into a start of 4 March 18:00 and an end of 4 March
        // 20:00.
        assertEquals(LocalDateTime.of(2026, 3, 4, 18, 0) to LocalDateTime.of(2026, 3, 4, 20, 0), order.timeSlot!!.start to order.timeSlot!!.end)
        assertEquals(listOf(12L to 2), order.productLines!!.map { it.shoppable.webshopId to it.quantity })
        // priceTotalPayable becomes the receipt's netTotalAmount.
        assertEquals(BigDecimal("12.50"), order.receipt!!.netTotalAmount)
    }

    @Test
    fun `a new order sends its sort as sortBy, as the active order does`() {
        // One queued answer, with id 5 and no list items, for the createOrder call to parse.
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("""{"id":5,"shoppingType":"DELIVERY","filteredShoppingListItems":[]}""")) }
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create(createGson(OffsetPacker()).create()))
            .build().create(OrderApi::class.java)

        // DEPARTMENT is the sort argument here; the slot values and the null arguments are passed
        // as they stand.
        runBlocking { OrderApiClient(Gson(), api).createOrder(SelectedSlot("1", LocalDate.of(2026, 1, 2), "A", 3L), null, null, "DEPARTMENT", null) }

        // The sort must travel as the sortBy query parameter on /order/v1.
        assertEquals("/order/v1?sortBy=DEPARTMENT", server.takeRequest().path)
        server.shutdown()
    }
}
