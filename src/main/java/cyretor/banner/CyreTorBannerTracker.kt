/*
 * Works out how many whole days have passed since an order's closing time, read against the
 * injected clock, and sends a click or view banner event with that count.
 */
package cyretor.banner

import app.order2.OrderModel
import app.tracking6.EventTracker
import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime

class CyreTorBannerTracker(
    private val clock: Clock,
    private val eventTracker: EventTracker
) {
    fun trackClick(orderModel: OrderModel) {
        val closingDate = orderModel.closingDateTime
        // toDays truncates toward zero, so a close 47 hours ago gives 1, and a closing time in the
        // future gives zero or a negative count.
        val daysFromOrderClosingDateUntilNow = Duration.between(closingDate, LocalDateTime.now(clock)).toDays()
        eventTracker.track(CyreTorBannerClickEvent(daysFromOrderClosingDateUntilNow = daysFromOrderClosingDateUntilNow.toInt()))
    }

    fun trackView(orderModel: OrderModel) {
        val closingDate = orderModel.closingDateTime
        val daysFromOrderClosingDateUntilNow = Duration.between(closingDate, LocalDateTime.now(clock)).toDays()
        eventTracker.track(CyreTorBannerViewEvent(daysFromOrderClosingDateUntilNow = daysFromOrderClosingDateUntilNow.toInt()))
    }
}
