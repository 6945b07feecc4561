package app.searchevents

import my.AnalyticsEvent
import my.ComponentActionParam
import my.ComponentTitleParam
import my.EventParam
import my.PromptAction
import my.AnalyticsEvent2 as TrackingEvent

/**
 * Tracks a click on the show-more button for a search query.
 *
 * Field mapping:
 * - component action: click
 * - component title: "(current visible) productCount/(total) productCount" | zoekterm | showMore-true
 */
class ShowMoreSearchQueryEvent(
    currentVisibleProductCount: Int,
    totalProductCount: Int,
    query: String,
) : TrackingEvent {
    /**
     * For example, 12 visible of 40 results for "kaas" gives "12/40" | kaas | showMore-true,
     * including the quotes around the counts.
     */
    private val title: String =
        buildString {
            append("\"$currentVisibleProductCount/$totalProductCount\" | $query")
            // This suffix is always "true", because the event is only created for a show-more
            // click.
            append(" | showMore-true")
        }
    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    override val params: List<EventParam<*>> =
        listOf(
            ComponentActionParam(PromptAction.CLICK),
            ComponentTitleParam(title),
        )
}
