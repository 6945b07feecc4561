/*
 * Immutable draft order state; its defaults give a new draft with no slot chosen and no order id.
 */
package app.delivery

data class DraftOrder(
    val slot: SlotSelection = SlotSelection.NoneSelected,
    val orderId: Long? = null,
    val reopened: Boolean = false,
    val previousSlot: SlotSelection? = null,
    val orderStartedFromAddressChangeDeeplink: Boolean = false,
) {
    /**
     * Returns a copy, so callers must keep the result; all other fields stay unchanged.
     */
    fun withSlot(slot: SlotSelection): DraftOrder {
        return copy(slot = slot)
    }
}
