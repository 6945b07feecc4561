package ga0

import java.math.BigDecimal

/** Tracked when the order overview shows a confirmable order: the first priced line's price and name, if any. */
data class ConfirmedOrderEvent(
    val price: BigDecimal?,
    val name: String?,
) : OrderTrackingEvent
