package app.quatevel.tracking

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.ErrorNotificationParam
import my.ErrorTypeParam
import my.EventParam
import java.time.Instant

/**
 * Base for QuateVel error notifications. Every subclass reports the same error type and differs
 * only in its message.
 */
sealed class QuateVelError(message: String) : AnalyticsEvent2 {
    override val params: List<EventParam<*>> = listOf(
        ErrorTypeParam("quatevel-error"),
        ErrorNotificationParam(message),
    )
    override val name: AnalyticsEvent = AnalyticsEvent.ERROR_NOTIFICATION
    /**
     * Taken each time it is read, so the object subclasses carry the current time on every
     * report.
     */
    override val timestamp: Long get() = Instant.now().toEpochMilli()
    override val section = null
    override val actionType = null
}
