/*
 * Builds a check-in use case whose collaborators are reflective proxies or small in-memory
 * holders, runs it once, and checks both the destination it returns and the draft order it leaves
 * behind. The only order offered is a reopened home-delivery order with a 9:00–11:00 slot. The
 * draft store is the one object that both the setter and the getter use cases write and read. Its
 * final value therefore shows what the run did.
 */
package checkin.domain.usecase

import app.checkout7.AddressModel
import app.delivery.DeliveryTarget
import app.delivery.DraftOrder
import app.delivery.RenbenorMethod
import app.delivery.SlotSelection
import app.image.DateTimeRangeModel
import app.model3.Member2
import app.navigation6.ScreenDestination
import app.order2.ClaimStatus
import app.order2.DeliveryType
import app.order2.OrderModel
import app.order2.OrderType
import app.slot.SlotId
import app.slots.DraftOrderStore
import checkin.repository.ResultHolder
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** Check-in resumes an open order at slot selection, with the order's slot in the draft. */
class DetermineStartingDestinationUseCaseTest {
    /**
     * Makes a dynamic proxy of interface T where every method call, whatever its arguments,
     * returns answer(method name). A suspend method called this way gets that value back at once
     * and never suspends.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun anOpenOrderResumesAtSlotSelectionWithItsSlot() {
        val time = DateTimeRangeModel(LocalDateTime.of(2026, 12, 16, 9, 0), LocalDateTime.of(2026, 12, 16, 11, 0))
        // Order 5 in REOPENED state is expected back in the draft as orderId = 5 and reopened =
        // true. Its shift code "A" ends up both in the slot id and in the slot itself.
        val order = OrderModel(orderId = 5, state = ClaimStatus.REOPENED, type = OrderType.HOME_DELIVERY, timeSlot = time,
            deliveryDate = LocalDate.of(2026, 12, 16), closingDateTime = LocalDateTime.MAX, shiftCode = "A")
        val member = Member2().copy(isAnonymous = false, memberships = setOf(MembershipModel.WEBSHOP))
        // The fetch, available and set-active method use cases share this proxy: lookup answers a
        // home-delivery method, and every other call returns Unit.
        val methods = proxy<app.basket.BasketStore> { if (it == "lookup") RenbenorMethod(DeliveryType.HomeDelivery, null, null, null, null) else Unit }
        // One address holder, seeded with a home target, is read by InitAddressUseCase and written
        // by both SetAddressUseCase instances.
        val address = ResultHolder().apply { setValue(DeliveryTarget.Home(AddressModel(street = "Dorpsstraat"))) }
        val store = DraftOrderStore()
        val getMember = app.member.holder.GetMemberUseCase(proxy { MutableStateFlow(member) })
        // Any call on a collaborator built from this proxy throws with the method's name, so the
        // test fails if the run reaches one of them.
        val unused: (String) -> Any? = { throw UnsupportedOperationException(it) }
        val useCase = DetermineStartingDestinationUseCase(
            SetInitialDraftOrderUseCase(store), GetDraftOrderUseCaseHolder(store), getMember,
            InitAddressUseCase2(InitAddressUseCase(address), GetOrderModelUseCase(proxy(unused)), getMember,
                IsOrderModeUseCase(proxy(unused)), proxy(unused), SetAddressUseCase(address), OfficeLocationIdUseCase(proxy(unused))),
            FetchRenbenorMethodsUseCase(methods), GetAvailableRenbenorMethodsUseCase(methods), SetActiveRenbenorMethodByTypeUseCase(methods),
            proxy { if (it == "getOrderModel") order else throw UnsupportedOperationException(it) },
            proxy { if (it == "hasActiveOrder") true else throw UnsupportedOperationException(it) },
            SetAddressUseCase(address),
        )

        assertEquals(ScreenDestination.SlotSelection, runBlocking { useCase() })
        // The expected slot is rebuilt from the same 9:00–11:00 range, delivery date and shift "A"
        // that the order carried.
        val slot = SlotSelection.SlotSelected(SlotId.createId(time.start, time.end, "A"), LocalDate.of(2026, 12, 16), time, "A", null)
        assertEquals(DraftOrder(slot = slot, orderId = 5, reopened = true), store.stateFlow.value)
    }
}
