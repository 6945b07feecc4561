package tracking

import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker

/** Reports a search screen's searches and its searches that found nothing to the app's tracker. */
class SearchAnalytics(private val tracker: EventTracker) {

    /** A search of [screenName] that the member submitted. */
    data class SearchEvent(val screenName: String, val query: String) : AnalyticsEvent

    /** A search that found nothing, with the number of results the screen asks for. */
    data class NoResultsEvent(val resultLimit: Int) : AnalyticsEvent

    fun trackSearch(screenName: String, query: String) = tracker.track(SearchEvent(screenName, query))

    fun trackNoResults(resultLimit: Int) = tracker.track(NoResultsEvent(resultLimit))
}
