/*
 * Builds RenbenorMethodMapper from its use cases, wired to three hand-made objects. A BasketStore
 * offers the pickup and home methods and keeps the active one in a MutableStateFlow. A
 * PaymentCallbacks holds the draft order in its state flow. A TimeSlotProvider proxy answers only
 * hasTimeSlot. The test changes the two flows between calls, and createViewState reads their
 * current values.
 */
package app.order.renbenor

import app.basket.BasketStore
import app.delivery.DraftOrder
import app.delivery.RenbenorMethod
import app.delivery.SlotSelection
import app.label.text.RawString
import app.label.text.ResourceString
import app.order2.DeliveryType
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetAvailableRenbenorMethodsUseCase
import checkin.domain.usecase.GetDraftOrderUseCaseHolder
import com.eldevex.albertheijn.R
import delivery.timeslot.TimeSlotProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.IsOrderModeUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import payment.handler.PaymentCallbacks
import renbenor.RenbenorMethodViewData

/** The active method's icon and texts (default label when untitled); changing it is allowed only with more than one method, outside a reopened order and order mode. */
class RenbenorMethodMapperTest {
    /**
     * Pickup has only its first text and home only its second, so each one exercises the default
     * label in a different slot of the view data.
     */
    private val pickup = RenbenorMethod(DeliveryType.Pickup, "Ophalen", null, null, null)
    private val home = RenbenorMethod(DeliveryType.HomeDelivery, null, "Thuisbezorgd", null, null)
    private val active = MutableStateFlow(pickup)
    private val draft = MutableStateFlow(DraftOrder())

    private val methods = object : BasketStore {
        override val origin = active
        override fun getEntries() = listOf(pickup, home)
        // first throws NoSuchElementException for any type outside the two entries.
        override fun lookup(whichRenbenor: DeliveryType) = getEntries().first { it.type == whichRenbenor }
        override suspend fun refresh() = Unit
    }
    private val drafts = object : PaymentCallbacks {
        override fun handleAction(event: SlotSelection) = Unit
        override fun onStart() = Unit
        override fun onFinish() = Unit
        override fun handleRedirect(url: DraftOrder) = Unit
        override val stateFlow = draft
    }
    /**
     * hasTimeSlot answers false, and any other method throws UnsupportedOperationException naming
     * it. The test therefore fails if IsOrderModeUseCase reaches for anything more.
     */
    private val slots = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TimeSlotProvider::class.java)) { _, method, _ ->
        if (method.name == "hasTimeSlot") false else throw UnsupportedOperationException(method.name)
    } as TimeSlotProvider

    private val mapper = RenbenorMethodMapper(
        IsOrderModeUseCase(slots), GetActiveRenbenorMethodUseCase(methods), GetAvailableRenbenorMethodsUseCase(methods), GetDraftOrderUseCaseHolder(drafts),
    )

    @Test
    fun mapsTheActiveMethodAndLocksItForAReopenedOrder() {
        val default = ResourceString(R.string.renbenor_method_default_label)
        // With two methods, pickup active and a draft that is not reopened, the last flag is true.
        assertEquals(RenbenorMethodViewData(R.drawable.ic_shopping_bag, RawString("Ophalen"), default, true), mapper.createViewState())

        active.value = home
        // Reopening the draft turns the flag false even though two methods are still available.
        draft.value = DraftOrder(reopened = true)
        assertEquals(RenbenorMethodViewData(R.drawable.ic_car, default, RawString("Thuisbezorgd"), false), mapper.createViewState())
    }
}
