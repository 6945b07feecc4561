/*
 * Exercises order use cases against one hand-built `OrderRepository`. Its members either return
 * what was passed to `repository()` or throw, so each test supplies only what its use case should
 * read, and any other call fails the test. `OrderModeHelper` is replaced by dynamic proxies that
 * record calls or return a fixed order list. The cases cover: picking the closest reopenable
 * order, telling "none" apart from a failed request, reopenable flags, open-then-closed listing,
 * caching the minimum order value, polling the order state, merging on reopen, and submitting
 * samples.
 */
package app.order.listsync

import app.checkout.model.SampleModel
import app.checkout7.AddressModel
import app.checkout7.Product2
import app.image.DateTimeRangeModel
import app.order.minimum.MinimumOrderValueRepository
import app.order.minimum.OrderRepository
import app.order2.ClaimStatus
import app.order2.DeliveryMetadata
import app.order2.OrderModel
import app.order2.OrderType
import app.util.result.ApiError
import arrow.core.Either
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.test.runTest
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList
import order.checkout.usecases.PollOrderStateUseCase
import order.checkout.usecases.SubmitChangedSamplesLambda
import order.checkout.usecases.SubmitChangedSamplesUseCase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.dropEarlierTestsCoroutineFailures
import listdomain.GetOrdersUseCase
import ordermode.OrderModeHelper
import result.Result2

/** The order use cases over OrderRepository: which order is picked, what is cached, how long the state is polled. */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoryUseCasesTest {
    @Before
    fun setUp() = dropEarlierTestsCoroutineFailures()

    /**
     * Only id, reopenable flag and delivery date vary; `closingDateTime` is always now.
     */
    private fun order(id: Long, reopenable: Boolean?, date: LocalDate?) = OrderModel(orderId = id, state = ClaimStatus.ORDERED,
        type = OrderType.HOME_DELIVERY, deliveryDate = date, closingDateTime = LocalDateTime.now(), isReopenable = reopenable)

    private val day = LocalDate.of(2026, 3, 10)

    @Test
    fun `the closest reopenable order is the one delivered first`() = runTest {
        // Order 2 has the earliest date but is not reopenable, and order 3 has no date. Of the
        // reopenable dated orders, 4 (one day later) beats 1 (two days later).
        val orders = listOf(order(1, true, day.plusDays(2)), order(2, false, day), order(3, true, null), order(4, true, day.plusDays(1)))
        val useCase = ClosestReopenableOrderUseCase(repository(orders = Either.Right(orders)))

        assertEquals(4L, useCase.getClosestReopenableOrder().getOrNull()?.orderId)
    }

    @Test
    fun `no reopenable order and a failed request are told apart`() = runTest {
        // No reopenable order gives `NullResultMarker`; a backend failure comes back wrapped in
        // `RequestErrorWrapper`.
        assertEquals(Either.Left(NullResultMarker),
            ClosestReopenableOrderUseCase(repository(orders = Either.Right(listOf(order(2, false, day))))).getClosestReopenableOrder())
        assertEquals(Either.Left(RequestErrorWrapper(ApiError.BackendIssue)),
            ClosestReopenableOrderUseCase(repository(orders = Either.Left(ApiError.BackendIssue))).getClosestReopenableOrder())
    }

    @Test
    fun `an open order counts as reopenable only when flagged so`() = runTest {
        // A null flag counts as not reopenable, so one true among the open orders is needed. A
        // failed request yields false rather than an error.
        assertEquals(true, HasReopenableOrderUseCase(repository(open = Result2.Success(listOf(order(1, null, day), order(2, true, day)))))())
        assertEquals(false, HasReopenableOrderUseCase(repository(open = Result2.Success(listOf(order(1, null, day)))))())
        assertEquals(false, HasReopenableOrderUseCase(repository(open = Result2.Failure(ApiError.BackendIssue)))())
    }

    @Test
    fun `orders are listed open then closed, and the first failure ends the listing`() = runTest {
        val open = listOf(order(1, true, day)); val closed = listOf(order(2, false, day))
        assertEquals(Result2.Success(GetOrdersUseCase.OrdersResult(open, closed)),
            GetOrdersUseCase(repository(open = Result2.Success(open), closed = Result2.Success(closed)))())
        // `closed` is left null here, so a call to `getClosedOrders` would throw on `!!`. The use
        // case must therefore stop after the failed open orders.
        assertEquals(Result2.Failure(ApiError.BackendIssue), GetOrdersUseCase(repository(open = Result2.Failure(ApiError.BackendIssue)))())
    }

    @Test
    fun `the minimum order value is fetched again only when the order or its slot changes`() = runTest {
        val fetched = mutableListOf<Long>()
        // The fake returns the number of fetches so far: the first fetch yields 1, the second 2.
        val values = MinimumOrderValueRepository(repository(minimum = { fetched += it; BigDecimal(fetched.size) }))
        val slot = DateTimeRangeModel(LocalDateTime.of(2026, 3, 10, 8, 0), LocalDateTime.of(2026, 3, 10, 10, 0))
        val placed = order(7, false, day).copy(timeSlot = slot)

        // The first call fetches and gets 1.
        assertEquals(BigDecimal(1), values.getMinimumOrderValue(placed))
        // The same order and slot again returns the cached 1 without a fetch.
        assertEquals(BigDecimal(1), values.getMinimumOrderValue(placed))
        // An end one hour later counts as a changed slot and triggers a second fetch, which yields
        // 2.
        assertEquals(BigDecimal(2), values.getMinimumOrderValue(placed.copy(timeSlot = slot.copy(end = slot.end.plusHours(1)))))
        // Two fetches, both for order 7, matching the two cache misses above.
        assertEquals(listOf(7L, 7L), fetched)
    }

    @Test
    fun `the order state is polled until the order is placed`() = runTest {
        // Each poll removes one state. If a fourth poll were made, `removeFirst` would throw on
        // the empty deque.
        val states = ArrayDeque(listOf(null, ClaimStatus.UNCONFIRMED, ClaimStatus.ORDERED))
        // Three polls are needed: null, then UNCONFIRMED, then ORDERED, which ends the loop.
        val result = PollOrderStateUseCase(repository(state = { states.removeFirst() }))(5)

        assertEquals(Result2.Success(Unit), result)
        assertEquals(0, states.size)
    }

    @Test
    fun `reopening merges the list only when already in order mode`() = runTest {
        val loaded = list(9)
        val calls = mutableListOf<String>()
        // Records each helper call as the method name plus the order number of its first argument,
        // and returns null.
        val helper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderModeHelper::class.java)) { _, method, args ->
            calls += "${method.name} ${(args[0] as OrderList).orderNumber}"; null } as OrderModeHelper
        // The fake maps `getOrderListForId` to "load" and `getOrderList` to "merge", so the
        // recorded calls show which repository call was made.
        val useCase = CyreTorUseCase(helper, repository(lists = { name, id -> calls += "$name $id"; loaded }))

        useCase(9, isAlreadyInOrderMode = false)
        useCase(9, isAlreadyInOrderMode = true)

        // Outside order mode the list is loaded and order mode entered. Already in order mode, the
        // list is merged and order mode entered again.
        assertEquals(listOf("load 9", "enterOrderMode 9", "merge 9", "enterOrderMode 9"), calls)
    }

    @Test
    fun `each changed sample is sent for the current order`() = runTest {
        // Every helper call returns `list(9)`, so the current order is 9.
        val helper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderModeHelper::class.java)) { _, _, _ -> list(9) } as OrderModeHelper
        // Synchronized and compared after sorting, so the assertion holds in whatever order the
        // updates arrive.
        val sent = java.util.Collections.synchronizedList(mutableListOf<String>())
        // Both samples share their first flag and differ in the second, which matches the status
        // recorded for products 1 and 2.
        val samples = listOf(SampleModel(true, true, false, Product2(webshopId = 1)), SampleModel(true, false, false, Product2(webshopId = 2)))

        // The lambda runs with the test's own scope and reports true once the samples are sent.
        assertEquals(true, SubmitChangedSamplesLambda(samples, SubmitChangedSamplesUseCase(helper, repository(samples = sent)))(this))
        assertEquals(listOf("9 1 true", "9 2 false"), sent.sorted())
    }

    private fun list(id: Long) = OrderList(deliveryMetaData = DeliveryMetadata(TimeSlotSummary(), AddressModel(), null, null), orderLastChangeTimeMillis = 0,
        receiptMetaData = OrderReceiptDataType(), orderNumber = id, isReopened = true, checkoutStatus = "NOT-READY-FOR-CHECKOUT",
        type = OrderType.HOME_DELIVERY, closingDateTime = LocalDateTime.now(), minimumOrderAmount = null)

    /**
     * Each parameter defaults to a throwing lambda or null, so a test that passes nothing fails on
     * any call to that member.
     */
    private fun repository(
        lists: (String, Long) -> OrderList = { _, _ -> error("unused") },
        orders: Either<ApiError, List<OrderModel>>? = null,
        open: Result2<ApiError, List<OrderModel>>? = null,
        closed: Result2<ApiError, List<OrderModel>>? = null,
        state: (Long) -> ClaimStatus? = { error("unused") },
        minimum: (Long) -> BigDecimal = { error("unused") },
        samples: MutableList<String>? = null,
    ): OrderRepository = object : OrderRepository {
        override suspend fun getOrders() = orders!!
        override suspend fun getOpenOrders() = open!!
        override suspend fun getOrderState(orderId: Long) = state(orderId)
        override suspend fun getMinimumOrderValue(orderId: Long) = minimum(orderId)
        override suspend fun getOrderListForId(orderId: Long) = lists("load", orderId)
        override suspend fun getOrderSummary(orderId: Long) = error("unused")
        override suspend fun getOrderList(orderId: Long) = lists("merge", orderId)
        override suspend fun getOrderDetails(orderId: Long) = error("unused")
        override suspend fun reserveSlot(slot: app.order.SelectedSlot, orderId: Long?, deliveryAddressModel: AddressModel?,
            deviceId: String?, deviceName: String?) = error("unused")
        override suspend fun hasActiveOrder() = error("unused")
        override suspend fun downloadFile(url: String) = error("unused")
        override suspend fun checkout(orderId: Long, parameters: Map<String, String>) = error("unused")
        override suspend fun startCheckout(orderId: String?) = error("unused")
        override suspend fun updateSlot(orderId: Long, slot: app.order.SelectedSlot, time: Long?) = error("unused")
        override suspend fun getClosedOrders() = closed!!
        override suspend fun getActiveOrders() = error("unused")
        override suspend fun fetchReopenableOrders() = error("unused")
        override suspend fun fetchOrderType() = error("unused")
        // Records order id, product id and status as one string per call; the `!!` fails when no
        // list was passed.
        override suspend fun updateSample(orderId: Long, productId: Long, sampleStatus: Boolean) { samples!! += "$orderId $productId $sampleStatus" }
    }
}
