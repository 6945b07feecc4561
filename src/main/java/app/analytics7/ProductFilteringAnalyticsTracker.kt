/*
 * Implements SearchAnalyticsTracker by forwarding each call, with the same arguments in the same
 * order, to the injected SearchAnalyticsManager. No method keeps state, checks input or transforms
 * values, so all validation, event building and error handling happen in the manager.
 */
package app.analytics7

import android.net.Uri
import app.action2.SearchType
import analytics.SearchAnalyticsManager
import analytics.SearchAnalyticsTracker
import app.search2.FilterGroup
import app.search2.SearchArgs
import app.search2.SearchFilter
import app.search2.SearchOrigin
import app.tracking6.AnalyticsEvent
import search.analytics.SearchAnalyticsResultScreenConfig

/**
 * The manager is the only collaborator, so replacing it changes where every search, filter and
 * suggestion event goes.
 */
class ProductFilteringAnalyticsTracker(
    private val productFilteringAnalyticsManager: SearchAnalyticsManager,
) : SearchAnalyticsTracker {
	
	override fun trackReferrer(referrer: Uri) {
		productFilteringAnalyticsManager.trackReferrer(referrer)
	}
	
	override fun trackFilter(filter: SearchFilter, filterGroup: FilterGroup, searchArgs: SearchArgs, filterLocation: String, availableTaxonomies: List<Taxonomy>) {
		productFilteringAnalyticsManager.trackFilter(filter, filterGroup, searchArgs, filterLocation, availableTaxonomies)
	}
	
	override fun trackSearchTypeChanged(searchType: SearchType) {
		productFilteringAnalyticsManager.trackSearchTypeChanged(searchType)
	}
	
	/**
	 * allFilters is star-projected, so a list of any element type is accepted and passed on
	 * without inspection.
	 */
	override fun trackFilterValue(filterValue: String, allFilters: List<*>, searchArgs: SearchArgs) {
		productFilteringAnalyticsManager.trackFilterValue(filterValue, allFilters, searchArgs)
	}
	
	override fun trackResultScreen(searchAnalyticsResultScreenConfig: SearchAnalyticsResultScreenConfig) {
		productFilteringAnalyticsManager.trackResultScreen(searchAnalyticsResultScreenConfig)
	}
	
	override fun trackSearchTypeSelected(searchType: SearchType) {
		productFilteringAnalyticsManager.trackSearchTypeSelected(searchType)
	}
	
	/**
	 * activeFilters pairs each filter group with its selected filter and reaches the manager in
	 * the order given.
	 */
	override fun trackSuggestionSelected(suggestion: String, type: SearchType, availableTaxonomies: List<Taxonomy>, activeFilters: List<Pair<FilterGroup, SelectedFilter>>, searchOrigin: SearchOrigin) {
		productFilteringAnalyticsManager.trackSuggestionSelected(suggestion, type, availableTaxonomies, activeFilters, searchOrigin)
	}
	
	/**
	 * Generic events skip the search-specific methods and go straight to the manager.
	 */
	override fun track(event: AnalyticsEvent) {
		productFilteringAnalyticsManager.track(event)
	}
	
}
