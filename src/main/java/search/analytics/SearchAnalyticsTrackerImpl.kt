/*
 * Implements SearchAnalyticsTracker by turning each call into an event object and passing it to
 * EventTracker.track, with one event per call. The filters-opened and empty-results events build
 * their path from the search type's path plus a fixed suffix. The results-shown event also reads
 * the current order from GetOrderModelUseCase at call time.
 */
package search.analytics

import app.action2.SearchType
import app.search.FilterClickEvent
import app.search.FilterGroupParam
import app.search.PreviouslySearchedClickEvent
import app.search.SearchEvent
import app.search.SuggestionParam
import app.search.mapping.toSearchPath
import app.search2.FilterGroup
import app.search2.SearchArgs
import app.search2.SearchFilter
import app.search2.SearchOrigin
import app.tracking6.EventTracker
import listdomain.GetOrderModelUseCase

class SearchAnalyticsTrackerImpl(
    private val eventTracker: EventTracker,
    private val getCurrentOrderUseCase: GetOrderModelUseCase
): SearchAnalyticsTracker {

    /**
     * The imported SearchEvent is app.search's class, so the taxonomy type is written fully
     * qualified; filterLocation becomes the event's screenName.
     */
    override fun trackFilterApplied(
        filter: SearchFilter,
        filterGroup: FilterGroup,
        searchArgs: SearchArgs,
        filterLocation: String,
        availableTaxonomies: List<app.analytics.event.SearchEvent.SearchFilter>
    ) {
        val params = FilterClickEvent(
            filter = filter,
            filterGroup = filterGroup,
            searchArgs = searchArgs,
            screenName = filterLocation,
            availableTaxonomies = availableTaxonomies
        )
        eventTracker.track(params)
    }

    override fun trackFiltersOpened(searchType: SearchType) {
        // If the type's path were "search", the screen would be "search/filters".
        val screen = "${searchType.toSearchPath()}/filters"

        eventTracker.track(
            FilterGroupParam(
                group = screen
            )
        )
    }

    override fun trackSearchResultsShown(searchAnalyticsResultScreenConfig: SearchAnalyticsResultScreenConfig) {
        // hasPreFilledFilters is reported as isOrderSearch, and orderModel is read when this runs,
        // not when the config was built.
        val params = SearchEvent(
            isOrderSearch = searchAnalyticsResultScreenConfig.hasPreFilledFilters,
            searchArgs = searchAnalyticsResultScreenConfig.searchArgs,
            order = getCurrentOrderUseCase.orderModel,
            availableTaxonomies = searchAnalyticsResultScreenConfig.availableTaxonomies,
            availableSuggestions = searchAnalyticsResultScreenConfig.availableSuggestions
        )
        eventTracker.track(params)
    }

    override fun trackSuggestionClicked(
        suggestion: String,
        type: SearchType,
        availableTaxonomies: List<app.analytics.event.SearchEvent.SearchFilter>,
        activeFilters: Map<String, List<String>>,
        searchOrigin: SearchOrigin
    ) {
        // The arguments are positional; the null and 0 fill two fixed slots between activeFilters
        // and searchOrigin.
        val params = PreviouslySearchedClickEvent(
            suggestion,
            type,
            availableTaxonomies,
            activeFilters,
            null,
            0,
            searchOrigin
        )
        eventTracker.track(params)
    }

    override fun trackEmptyResultsShown(searchType: SearchType) {
        // Sends a SuggestionParam whose group is the search path followed by "/empty".
        eventTracker.track(
            SuggestionParam(
                group = "${searchType.toSearchPath()}/empty"
            )
        )
    }
}
