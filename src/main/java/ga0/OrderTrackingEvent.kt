package ga0

/** An event of the order flow that [OrderTracker]'s tracker records. */
interface OrderTrackingEvent
