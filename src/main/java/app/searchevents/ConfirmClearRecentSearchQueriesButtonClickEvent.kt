package app.searchevents

import my.AnalyticsEvent
import my.EventParam
import my.AnalyticsEvent2 as TrackingEvent

/**
 * Tracks a click on the button that confirms or cancels clearing recent search queries.
 */
data class ConfirmClearRecentSearchQueriesButtonClickEvent(
    val confirmed: Boolean,
) : TrackingEvent {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * No parameters are sent, so the confirmed flag never reaches analytics.
     */
    override val params: List<EventParam<*>> = emptyList()
}
