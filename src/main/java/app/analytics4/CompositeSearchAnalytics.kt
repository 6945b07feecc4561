package app.analytics4

import android.net.Uri
import app.action2.SearchType
import app.analytics.event.SearchEvent
import app.filter2.toDisplayFilter
import app.filter2.toDisplayGroup
import app.search2.FilterGroup
import app.search2.SearchArgs
import app.search2.SearchFilter
import app.search2.SearchOrigin
import app.tracking3.ProductViewEventHandler
import app.tracking3.ProductViewEventHandlerImpl
import search.analytics.SearchAnalyticsResultScreenConfig
import search.analytics.SearchAnalyticsTracker as SearchAnalyticsManager
import analytics.SearchAnalyticsTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker

/**
 * Routes every search tracking call to one manager while product view events are delegated
 * wholesale to the advertisement tracker.
 */
class CompositeSearchAnalytics(
    internal val eventTracker: EventTracker,
    private val productFilteringAnalyticsManager: SearchAnalyticsManager,
    advertisementAnalyticsTracker: ProductViewEventHandlerImpl
) :
    SearchAnalyticsTracker,
    ProductViewEventHandler by advertisementAnalyticsTracker {

    /**
     * Each search call forwards its arguments unchanged and in the same order; the referrer and
     * generic events go to eventTracker, which the search manager has no call for.
     */
    override fun trackReferrer(referrer: Uri) {
        eventTracker.trackReferrer(referrer)
    }

    fun trackFilterApplied(
        filter: SearchFilter,
        filterGroup: FilterGroup,
        searchArgs: SearchArgs,
        filterLocation: String,
        availableTaxonomies: List<SearchEvent.SearchFilter>
    ) {
        productFilteringAnalyticsManager.trackFilterApplied(
            filter,
            filterGroup,
            searchArgs,
            filterLocation,
            availableTaxonomies
        )
    }

    /**
     * A filter value picked on a product list: tracked as that filter applied from its group (the
     * first group of [allFilters] holding the value); a value no group holds is not tracked.
     */
    override fun trackFilterValue(
        filterValue: String,
        allFilters: List<*>,
        searchArgs: SearchArgs
    ) {
        val groups = allFilters.filterIsInstance<filter.FilterGroup>()
        val group = groups.firstOrNull { group -> group.filters.any { it.rawValue == filterValue } } ?: return
        val filter = group.filters.first { it.rawValue == filterValue }
        productFilteringAnalyticsManager.trackFilterApplied(
            filter.toDisplayFilter(),
            group.toDisplayGroup(),
            searchArgs,
            searchArgs.searchType.name,
            emptyList()
        )
    }

    override fun trackResultScreen(searchAnalyticsResultScreenConfig: SearchAnalyticsResultScreenConfig) {
        productFilteringAnalyticsManager.trackSearchResultsShown(searchAnalyticsResultScreenConfig)
    }

    fun trackSuggestionSelected(
        suggestion: String,
        type: SearchType,
        availableTaxonomies: List<SearchEvent.SearchFilter>,
        activeFilters: Map<String, List<String>>,
        searchOrigin: SearchOrigin
    ) {
        productFilteringAnalyticsManager.trackSuggestionClicked(
            suggestion,
            type,
            availableTaxonomies,
            activeFilters,
            searchOrigin
        )
    }

    override fun track(event: AnalyticsEvent) {
        eventTracker.track(event)
    }
}
