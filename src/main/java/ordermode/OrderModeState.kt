package ordermode

/**
 * What OrderModeStateLiveData reports about the order list: an order is being edited (order mode) or not, or the
 * delivery slot of the edited order changed. Written from its one emitter.
 */
enum class OrderModeState {
    IN_ORDER_MODE,
    NOT_IN_ORDER_MODE,
    TIME_SLOT_CHANGED,
}
