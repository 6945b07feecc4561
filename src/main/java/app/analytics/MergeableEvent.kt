/*
 * Event that supplies a grouping key and folds a list of events into one event.
 */
package app.analytics

import B3.AnalyticsContext
import app.tracking6.AnalyticsEvent as InteractionEvent
import app.tracking6.AnalyticsEvent

interface MergeableEvent<T : InteractionEvent> : AnalyticsEvent {

    fun getMergeKey(): AnalyticsContext?

    fun merge(events: List<T>): InteractionEvent
}
