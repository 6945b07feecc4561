/*
 * Keeps the draft order in one state flow for payment callbacks. Start resets it, and finish
 * resets it with the address-change deeplink flag set. Redirects replace it whole, and slot
 * selections derive from it.
 */
package app.slots

import app.delivery.DraftOrder
import app.delivery.SlotSelection
import kotlinx.coroutines.flow.MutableStateFlow
import payment.handler.PaymentCallbacks

class DraftOrderStore : PaymentCallbacks {
    private val state = MutableStateFlow(DraftOrder())

    override val stateFlow: MutableStateFlow<DraftOrder> get() = state

    override fun onStart() {
        state.value = DraftOrder()
    }

    override fun onFinish() {
        state.value = DraftOrder(orderStartedFromAddressChangeDeeplink = true)
    }

    override fun handleRedirect(draftOrder: DraftOrder) {
        state.value = draftOrder
    }

    override fun handleAction(slot: SlotSelection) {
        // The new draft is built from the current value, so the slot is applied to the draft as it
        // stands.
        val slotAction = stateFlow.value.withSlot(slot)
        state.value = slotAction
    }
}
