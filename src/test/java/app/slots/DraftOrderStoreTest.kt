/*
 * Seeds a draft through SetInitialDraftOrderUseCase, applies a slot selection on the store, reads
 * it back through GetDraftOrderUseCaseHolder, then ends with onFinish.
 */
package app.slots

import app.delivery.SlotSelection
import app.image.DateTimeRangeModel
import app.slot.SlotId
import checkin.domain.usecase.GetDraftOrderUseCaseHolder
import checkin.domain.usecase.SetInitialDraftOrderUseCase
import app.delivery.DraftOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.time.LocalDateTime

/** The draft order store as its use cases write and read it. */
class DraftOrderStoreTest {
    private val store = DraftOrderStore()
    private val getDraftOrder = GetDraftOrderUseCaseHolder(store)

    @Test
    fun aPickedSlotKeepsTheRestOfTheSeededDraft() {
        SetInitialDraftOrderUseCase(store).setDraftOrder(DraftOrder(orderId = 7L, reopened = true))
        val slot = SlotSelection.SlotSelected(SlotId("s1"), LocalDate.of(2024, 5, 1), DateTimeRangeModel(LocalDateTime.of(2024, 5, 1, 9, 0), LocalDateTime.of(2024, 5, 1, 11, 0)), "D", null)
        // Picking a slot sets the slot field while orderId and reopened from the seed survive, as
        // the equality below shows.
        store.handleAction(slot)
        assertEquals(DraftOrder(slot = slot, orderId = 7L, reopened = true), getDraftOrder.getDraftOrder())
        store.onFinish()
        // After onFinish the getter yields a new draft with just the deeplink flag set.
        assertEquals(DraftOrder(orderStartedFromAddressChangeDeeplink = true), getDraftOrder.getDraftOrder())
    }
}
