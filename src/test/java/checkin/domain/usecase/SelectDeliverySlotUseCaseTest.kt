package checkin.domain.usecase

import app.delivery.SlotSelection
import app.di2.AppComponent
import app.di2.BaseApplication
import app.image.DateTimeRangeModel
import app.slot.SlotId
import app.slots.DraftOrderStore
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import listdomain.IsOrderModeUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Choosing a slot on the slot selector: the draft order's slot outside order mode, a conflict without an open order. */
@RunWith(RobolectricTestRunner::class)
class SelectDeliverySlotUseCaseTest {
    private val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    private val start = LocalDateTime.now().plusDays(1).withHour(8).withMinute(0).withSecond(0).withNano(0)
    private val selection = SlotSelection.SlotSelected(SlotId.createId(start, start.plusHours(2), "A1"), start.toLocalDate(),
        DateTimeRangeModel(start, start.plusHours(2)), "A1", 7L)
    private val draft = DraftOrderStore()

    private fun useCase(orderMode: Boolean) = SelectDeliverySlotUseCase(draft, IsOrderModeUseCase(object : TimeSlotProvider {
        override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
        override fun hasTimeSlot() = orderMode
        override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
    }), component.orderModeHelperProvider.get(), component.orderRepositoryProvider.get())

    @Test
    fun outsideOrderModeTheSlotBecomesTheDraftOrdersSlot() = runBlocking {
        assertEquals(SelectDeliverySlotUseCase.Result.SUCCESS, useCase(orderMode = false)(selection))
        assertEquals(selection, draft.stateFlow.value.slot)
    }

    @Test
    fun orderModeWithoutAnOpenOrderIsAConflictAndKeepsTheDraft() = runBlocking {
        assertEquals(SelectDeliverySlotUseCase.Result.ORDER_MODE_CONFLICT, useCase(orderMode = true)(selection))
        assertEquals(SlotSelection.NoneSelected, draft.stateFlow.value.slot)
    }
}
