package app.slot

/** A delivery slot's state, as the slot service reports it (`Slot.Status`). */
enum class SlotStatus {
    OPEN,
    CLOSED,
    SELECTED,
    FULL,
    EXPIRED,
    UNSUPPORTED,
}
