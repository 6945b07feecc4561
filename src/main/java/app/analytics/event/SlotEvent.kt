package app.analytics.event

/**
 * A delivery-slot screen event: what was done with the slots and what triggered it, the slot
 * counts of the selected day, its slots and the slot selected before.
 */
interface SlotEvent {
    val viewType: Action

    val clickType: Trigger

    val minSlots: Int

    val maxSlots: Int

    val slotCount: Int

    val slots: List<SlotInfo>

    val selectedSlot: SlotInfo?

    val action: Action get() = viewType

    val trigger: Trigger get() = clickType

    val slot: SlotInfo? get() = selectedSlot

    enum class Action {
        SELECT_SLOT,
        VIEW_SLOTS,
    }

    enum class Trigger {
        ON_LOAD,
        DATE_CLICK,
        SLOT_CLICK,
    }
}
