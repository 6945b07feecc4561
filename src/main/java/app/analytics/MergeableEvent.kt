package app.analytics

import context.AnalyticsContext
import interaction.InteractionEvent
import app.tracking6.AnalyticsEvent

/**
 * Events of one type and key are combined into a single event before sending.
 */
internal interface MergeableEvent<T : InteractionEvent> : AnalyticsEvent {

    fun getMergeKey(): AnalyticsContext?

    fun merge(events: List<T>): InteractionEvent
}
