package analytics

import app.search2.SearchArgs
import app.tracking6.EventTracker
import search.analytics.SearchAnalyticsResultScreenConfig

/**
 * The product filter screens' search tracker: the app's events, the filter value a shopper picked
 * (sent with all filters of the screen and its search) and the result screen. Its implementations,
 * the product filtering trackers, hand each call to their search analytics manager.
 */
interface SearchAnalyticsTracker : EventTracker {
    fun trackFilterValue(filterValue: String, allFilters: List<*>, searchArgs: SearchArgs)

    fun trackResultScreen(searchAnalyticsResultScreenConfig: SearchAnalyticsResultScreenConfig)
}
