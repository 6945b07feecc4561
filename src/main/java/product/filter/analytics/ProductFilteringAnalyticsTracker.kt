/*
 * Implements the search analytics tracker by handing each call straight to a search analytics
 * manager, with no filtering, buffering or changes to the arguments. Each override calls exactly
 * one manager method, mostly of the same name; a few target methods are named differently, so this
 * class shows which manager call each interface method reaches.
 */
package product.filter.analytics

import android.net.Uri
import app.action2.SearchType
import app.search2.FilterGroup
import app.search2.SearchArgs
import app.search2.SearchFilter
import app.search2.SearchOrigin
import analytics.SearchAnalyticsManager
import analytics.SearchAnalyticsTracker
import kotlin.collections.G_2
import app.tracking6.AnalyticsEvent
import search.analytics.SearchAnalyticsResultScreenConfig

class ProductFilteringAnalyticsTracker(
    private val productFilteringAnalyticsManager: SearchAnalyticsManager
) : SearchAnalyticsTracker {
    override fun trackReferrer(referrer: Uri) {
        productFilteringAnalyticsManager.trackReferrer(referrer)
    }

    override fun trackFilterApplied(
        filter: SearchFilter,
        filterGroup: FilterGroup,
        searchArgs: SearchArgs,
        filterLocation: String,
        availableTaxonomies: List<*>
    ) {
        productFilteringAnalyticsManager.trackFilterApplied(filter, filterGroup, searchArgs, filterLocation, availableTaxonomies)
    }

    /**
     * Filter values are reported through the manager's product search tracking rather than a
     * filter-specific call, together with the full filter list and the search arguments.
     */
    override fun trackFilterValue(filterValue: String, allFilters: List<*>, searchArgs: SearchArgs) {
        productFilteringAnalyticsManager.trackProductSearch(filterValue, allFilters, searchArgs)
    }

    override fun trackSearchTypeChosen(searchType: SearchType) {
        productFilteringAnalyticsManager.trackSearchTypeChosen(searchType)
    }

    /**
     * Forwards to the manager's trackResultsScreen, whose name differs from this method's by one
     * letter.
     */
    override fun trackResultScreen(searchAnalyticsResultScreenConfig: SearchAnalyticsResultScreenConfig) {
        productFilteringAnalyticsManager.trackResultsScreen(searchAnalyticsResultScreenConfig)
    }

    override fun trackSuggestionSelected(
        suggestion: String,
        type: SearchType,
        availableTaxonomies: List<*>,
        activeFilters: G_2,
        searchOrigin: SearchOrigin
    ) {
        productFilteringAnalyticsManager.trackSuggestionSelected(suggestion, type, availableTaxonomies, activeFilters, searchOrigin)
    }

    override fun trackSearchTypeChanged(searchType: SearchType) {
        productFilteringAnalyticsManager.trackSearchTypeChanged(searchType)
    }

    /**
     * Generic events go to the manager's trackEvent.
     */
    override fun track(event: AnalyticsEvent) {
        productFilteringAnalyticsManager.trackEvent(event)
    }

}
