package app.order.minimum

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.order.OrderApi
import app.order.OrderApiClient
import com.google.gson.Gson
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.order.OrderDetailsGroupedByTaxonomyV1
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.listlogic.order.dto.OrderStateRequest
import order.graphql.GraphQlOrdersDatasource
import ordermode.OrderModeHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Cancelling the submitted order: the state call goes out only for a cancellable, editable order, and order mode is left after it. */
@RunWith(RobolectricTestRunner::class)
class CancelOrderRepositoryTest {
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T = Proxy.newProxyInstance(T::class.java.classLoader,
        arrayOf(T::class.java)) { _, method, args -> answer(method.name).also { calls += method.name to args.orEmpty().toList().filter { it !is kotlin.coroutines.Continuation<*> } } } as T

    private fun repository(closing: LocalDateTime) = CancelOrderRepository(GetMemberUseCase(fake<MembershipRepository> { null }),
        OrderApiClient(Gson(), fake<OrderApi> { if (it == "updateOrderState") Response.success(null) else OrderDetailsGroupedByTaxonomyV1(5L, closing,
            orderState = OrderDetailsGroupedByTaxonomyV1.OrderState.CONFIRMED, deliveryType = OrderDetailsGroupedByTaxonomyV1.DeliveryType.HOME) }),
        fake<OrderModeHelper> { null }, GraphQlOrdersDatasource((ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent).graphQLClientProvider.get()))

    @Test
    fun `a cancellable order is cancelled and order mode left`() {
        runBlocking { repository(LocalDateTime.now().plusDays(1)).cancelSubmittedOrder() }

        assertEquals(listOf("getOrder" to listOf(), "getOrderDetailsGroupedByTaxonomy" to listOf<Any?>(0L),
            "updateOrderState" to listOf<Any?>(5L, OrderStateRequest.CANCELLED), "leaveOrderMode" to listOf<Any?>(false)), calls)
    }

    @Test
    fun `an order past its closing time is not cancelled and order mode stays`() {
        assertThrows(RequestException::class.java) { runBlocking { repository(LocalDateTime.now().minusHours(1)).cancelSubmittedOrder() } }

        assertEquals(listOf("getOrder", "getOrderDetailsGroupedByTaxonomy"), calls.map { it.first })
    }
}
