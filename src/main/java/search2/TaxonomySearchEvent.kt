/*
 * Builds the analytics event for turning a taxonomy filter on or off in product search. Every
 * value is computed once in init from the constructor arguments. The params list describes the
 * click itself: the taxonomy, whether it was turned on or off, its position, and the query if one
 * was typed. The data field holds the search state at that moment as SearchInfo.
 */
package search2

import app.action2.SearchType
import app.analytics.event.SearchEvent
import app.analytics.event.SearchInfo
import app.search.mapping.toSearchType
import app.search.params.FilterCategoryParam
import app.search.params.FilterDescriptionParam
import app.search.params.FilterPositionParam
import app.search.params.SearchFilterTermParam
import app.search2.SearchOrigin
import my.ActionDescriptionParam
import my.ActionType
import my.AnalyticsEvent2
import my.AppSection
import my.EventName
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam

internal class TaxonomySearchEvent(
    taxonomyName: String,
    selectedTaxonomyPosition: Int,
    availableTaxonomiesCount: Int,
    isSelected: Boolean,
    query: String,
    availableTaxonomies: List<SearchEvent.SearchFilter>,
    activeFilters: Map<String, List<String>>,
    searchId: String?,
    numberOfSearchResults: Int,
    searchOrigin: SearchOrigin,
) : AnalyticsEvent2, SearchEvent {
    override val name = EventName.FILTER_CLICK
    override val section = AppSection.SEARCH
    override val actionType = ActionType.SELECT_SUB_TAXONOMY

    override val params: List<EventParam<*>>
    override val data: SearchInfo
    override val action = SearchEvent.SearchAction.TAXONOMY_NODE_CLICK

    init {
        // listOfNotNull drops the query parameter when the query is blank. For example, a query of
        // "  " gives five params and a query of "milk" gives six.
        params = listOfNotNull(
            ActionDescriptionParam(taxonomyName),
            InteractionTypeParam(if (isSelected) InteractionKind.ENABLE else InteractionKind.DISABLE),
            FilterCategoryParam("search-taxonomies"),
            FilterDescriptionParam(taxonomyName),
            FilterPositionParam(selectedTaxonomyPosition, availableTaxonomiesCount),
            query.takeIf { it.isNotBlank() }?.let { SearchFilterTermParam(it) }
        )
        // The entered and searched query are the same value. Sorting is null and suggestions are
        // empty, whatever the caller passes.
        data = SearchInfo(
            enteredQuery = query,
            searchedQuery = query,
            searchType = SearchType.SEARCH_PRODUCTS,
            numberOfSearchResults = numberOfSearchResults,
            activeFilters = activeFilters,
            sorting = null,
            origin = searchOrigin.toSearchType(),
            availableTaxonomies = availableTaxonomies,
            availableSuggestions = emptyList(),
            searchId = searchId,
        )
    }
}
