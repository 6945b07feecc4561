package app.searchevents

import my.AnalyticsEvent
import my.ComponentTitleParam
import my.EventParam
import my.AnalyticsEvent2 as TrackingEvent

/**
 * Tracks search result count for analytics.
 *
 * @param resultCount Number of search results, sent as the component title
 */
class SearchResultCountEvent(
    resultCount: Int,
) : TrackingEvent {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * The count is sent as the title text, so 0 results is sent as "0".
     */
    override val params: List<EventParam<*>> =
        listOf(ComponentTitleParam(resultCount.toString()))
}
