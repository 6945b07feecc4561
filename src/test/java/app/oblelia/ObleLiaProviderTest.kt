/*
 * Wires ObleLiaProvider to hand-built fakes. An assignment repository always holds one variation
 * group for the MyListObleLia experiment's second variant, and a time-slot provider has no slot.
 * An OrderRepository proxy answers with two reopenable orders, and a GarleTro state holder starts
 * empty. The test waits for closestOrderStateFlow to emit an order, then switches the GarleTro
 * state to STORE and waits for the flow to return to null. The provider's scope runs on
 * Dispatchers.Default and is cancelled at the end so its collectors stop.
 */
package app.oblelia

import androidx.lifecycle.MutableLiveData
import app.campaign2.IsVariationGroupAssignedUseCase
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.ExperimentRegistry
import app.order.listsync.ClosestReopenableOrderUseCase
import app.order.minimum.OrderRepository
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import app.state2.StateHolder
import arrow.core.Either
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import experiments.Assignment
import experiments.Campaign
import experiments.VariationGroup
import garletro.GarleTro
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import listdomain.ObserveOrderModeUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import shopping.intent2.GarleTroStateHolder
import shopping.intent3.GarleTroSource

/** The list's journey starter: the closest reopenable order while a variant applies and no delivery or store mode is on. */
class ObleLiaProviderTest {
    private val experiment = ExperimentRegistry.MyListObleLia

    /**
     * loginState is true and the assignment flow is fixed. Every write method does nothing, and
     * loadAssignments returns the flow's current value.
     */
    private val assignments = object : PrilaNixRepository {
        override val loginState = MutableLiveData<Boolean?>(true)
        override val state = null
        // The group's campaign id and variation id both come from the experiment, so the check for
        // the second variant finds it assigned.
        override val assignmentsFlow = MutableStateFlow(
            Assignment(listOf(VariationGroup(Campaign(experiment.id, "journey", null), "A", experiment.variantTwo.id, false, true, null))))
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) {}
        override suspend fun loadAssignments(timestamp: String?) = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) {}
        override suspend fun recordVisit(campaignTypes: CampaignType) {}
        override suspend fun applyVariation(permission: Experiment) {}
    }

    /**
     * The slot flow starts at null, so hasTimeSlot is false for the whole test.
     */
    private val slots = object : TimeSlotProvider {
        val slot = MutableStateFlow<DeliveryTimeSlot?>(null)
        override fun timeSlotStateFlow() = slot
        override fun hasTimeSlot() = slot.value != null
        override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) { slot.value = timeSlot }
    }

    /**
     * Every order is ordered, home delivery, reopenable and closing now; only the id and the
     * delivery date differ.
     */
    private fun order(id: Long, date: LocalDate) = OrderModel(orderId = id, state = ClaimStatus.ORDERED,
        type = OrderType.HOME_DELIVERY, deliveryDate = date, closingDateTime = LocalDateTime.now(), isReopenable = true)

    @Test
    fun theClosestOrderShowsUntilTheStoreModeIsOn() = runBlocking {
        val day = LocalDate.of(2026, 3, 10)
        // A dynamic proxy implements OrderRepository with getOrders alone, and any other method
        // fails the check. Order 1 is two days after order 2, so order 2 is the closest.
        val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, method, _ ->
            check(method.name == "getOrders"); Either.Right(listOf(order(1, day.plusDays(2)), order(2, day)))
        } as OrderRepository
        // get returns null and setState discards its value, so the state changes only through
        // garleTroState as set below.
        val garleTro = GarleTroStateHolder(object : StateHolder {
            override fun get(): GarleTro? = null
            override fun setState(state: GarleTro) {}
        })
        val scope = CoroutineScope(Dispatchers.Default)
        val provider = ObleLiaProvider(scope, IsVariationGroupAssignedUseCase(assignments), ClosestReopenableOrderUseCase(orders),
            ObserveOrderModeUseCase(slots), GarleTroSource(garleTro))

        // withTimeout limits each wait to 5 seconds, so a flow that never emits fails the test
        // instead of hanging. Order 2, dated on the day itself, is expected.
        assertEquals(2L, withTimeout(5000) { provider.closestOrderStateFlow.first { it != null } }?.orderId)
        // Switching the state to STORE must make the provider drop its closest order.
        garleTro.garleTroState.value = GarleTro.STORE
        assertEquals(null, withTimeout(5000) { provider.closestOrderStateFlow.first { it == null } })
        scope.cancel()
    }
}
