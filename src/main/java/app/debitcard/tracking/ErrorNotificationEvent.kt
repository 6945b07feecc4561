/*
 * Builds an error-notification event rather than a component interaction. It carries only two
 * parameters: a fixed "generic" notification and the caller's category as the error type. The
 * timestamp is taken once, when the object is constructed.
 */
package app.debitcard.tracking

import analytics.NowTimestamp
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.ErrorNotificationParam
import my.ErrorTypeParam
import my.EventParam
import my.StringEventParam

class ErrorNotificationEvent(category: String) : AnalyticsEvent2 {

    private val interactionType = AnalyticsEvent.ERROR_NOTIFICATION
    private val component = ErrorNotificationParam("generic")
    /**
     * category is passed through unchanged, so the caller alone decides the error type text.
     */
    private val errorCategory = ErrorTypeParam(category)
    private val events = listOf(component, errorCategory)

    override val name: AnalyticsEvent
        get() = interactionType
    override val section: AppSection?
        get() = null
    override val actionType: ActionType?
        get() = null
    override val params: List<EventParam<*>>
        get() = events
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")
}
