package my

import analytics.NowTimestamp
import app.tracking6.AnalyticsEvent

interface AnalyticsEvent2 : AnalyticsEvent {
    val params: List<EventParam<*>>
    /**
     * Read anew on each access unless overridden, so two reads can differ.
     */
    val timestamp: Long get() = Clock2.now2()
    val name: EventName
    /**
     * An event that names no section or action type reports none.
     */
    val section: AppSection? get() = null
    val actionType: ActionType? get() = null

    object Clock2 {
        fun now2() = NowTimestamp.currentEpochMillis("now(...)")
    }
}
