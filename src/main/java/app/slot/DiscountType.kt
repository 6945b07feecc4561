package app.slot

/** A delivery slot's price class, as the slot service reports it (`Slot.DiscountType`). */
enum class DiscountType {
    NORMAL,
    DISCOUNTED,
    LOWEST,
    UNSUPPORTED,
}
