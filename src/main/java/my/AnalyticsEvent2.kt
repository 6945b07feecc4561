package my

import analytics.NowTimestamp
import app.tracking6.AnalyticsEvent
import tracking.EventContext
import tracking.EventOrigin

interface AnalyticsEvent2 : AnalyticsEvent {
    val params: List<EventParam<*>>
    /**
     * Read anew on each access unless overridden, so two reads can differ.
     */
    val timestamp: Long get() = Clock2.now2()
    val name: EventName
    /**
     * An event that names no section, action type, context or origin reports none.
     */
    val section: AppSection? get() = null
    val actionType: ActionType? get() = null
    val context: EventContext? get() = null
    val origin: EventOrigin? get() = null

    object Clock2 {
        fun now2() = NowTimestamp.currentEpochMillis("now(...)")
    }
}
