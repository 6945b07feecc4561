package app.analytics4

import android.net.Uri
import app.action2.SearchType
import app.search2.FilterGroup
import app.search2.SearchArgs
import app.search2.SearchFilter
import app.search2.SearchOrigin
import app.tracking3.ProductViewEventHandler
import app.tracking3.ProductViewEventHandlerImpl
import kotlin.collections.G_2
import search.analytics.SearchAnalyticsResultScreenConfig
import analytics.SearchAnalyticsManager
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
     * Each override forwards its arguments unchanged and in the same order; eventTracker is held
     * but none of these methods use it.
     */
    override fun trackReferrer(referrer: Uri) {
        productFilteringAnalyticsManager.trackReferrer(referrer)
    }

    override fun trackFilterApplied(
        filter: SearchFilter,
        filterGroup: FilterGroup,
        searchArgs: SearchArgs,
        filterLocation: String,
        availableTaxonomies: List<Taxonomy>
    ) {
        productFilteringAnalyticsManager.trackFilterApplied(
            filter,
            filterGroup,
            searchArgs,
            filterLocation,
            availableTaxonomies
        )
    }

    override fun trackFilterValue(
        filterValue: String,
        allFilters: List<*>,
        searchArgs: SearchArgs
    ) {
        productFilteringAnalyticsManager.trackProductSearchFilter(
            filterValue,
            allFilters,
            searchArgs
        )
    }

    override fun trackSearchStarted(searchType: SearchType) {
        productFilteringAnalyticsManager.trackSearchStarted(searchType)
    }

    override fun trackResultScreen(searchAnalyticsResultScreenConfig: SearchAnalyticsResultScreenConfig) {
        productFilteringAnalyticsManager.trackSearchResultsScreen(searchAnalyticsResultScreenConfig)
    }

    override fun trackSuggestionSelected(
        suggestion: String,
        type: SearchType,
        availableTaxonomies: List<Taxonomy>,
        activeFilters: G_2,
        searchOrigin: SearchOrigin
    ) {
        productFilteringAnalyticsManager.trackSuggestionSelected(
            suggestion,
            type,
            availableTaxonomies,
            activeFilters,
            searchOrigin
        )
    }

    override fun trackSearchEnded(searchType: SearchType) {
        productFilteringAnalyticsManager.trackSearchEnded(searchType)
    }

    /**
     * Generic events also go to the filtering manager, not to eventTracker.
     */
    override fun track(event: AnalyticsEvent) {
        productFilteringAnalyticsManager.trackEvent(event)
    }
}
