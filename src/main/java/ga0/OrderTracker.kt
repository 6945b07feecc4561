package ga0

/** The order flow's tracking: the events it records and the order they belong to. */
class OrderTracker(
    val eventTracker: EventTracker,
    val orderProvider: OrderProvider,
) {
    /** Records the order flow's events. */
    fun interface EventTracker {
        fun track(event: OrderTrackingEvent)
    }

    /** The id of the order currently being checked out, null outside an order. */
    fun interface OrderProvider {
        fun currentOrder(): Long?
    }
}
