/*
 * Builds the main search analytics event from the search arguments and an optional order,
 * computing everything once when the object is constructed. The params list always starts with
 * term, type and result amount, may add filters and sorting, and ends with either order details or
 * an in-order-mode false flag. The action follows the search action type. The search-info payload
 * uses title-to-label filters and a sort type mapped from the sorting name by the private helper
 * below.
 */
package app.search

import app.analytics.event.SearchEvent as AnalyticsSearchEvent
import app.analytics.event.SearchInfo
import app.order2.OrderModel
import app.search.mapping.toSearchType
import app.search.params.DateSelectedParam
import app.search.params.InOrderModeParam
import app.search.params.OrderNumberParam
import app.search.params.SearchFilterAmountParam
import app.search.params.SearchFilterTermParam
import app.search.params.SearchFilterTypeParam
import app.search.params.SearchFiltersParam
import app.search.params.SearchSortingParam
import app.search.params.TotalProductsBasketParam
import app.search.params.ZipcodeParam
import app.search.params.digitsOnly
import app.search2.SearchArgs
import app.action2.Action2
import app.action2.SearchType
import my.AnalyticsEvent2
import my.AnalyticsEvent2.Clock2.now2 as now
import my.EventName
import my.EventParam
import logging.Logger
import java.util.Locale

class SearchEvent(
    isOrderSearch: Boolean,
    searchArgs: SearchArgs,
    order: OrderModel?,
    availableTaxonomies: List<AnalyticsSearchEvent.SearchFilter>,
    availableSuggestions: List<String>,
) : AnalyticsSearchEvent, AnalyticsEvent2 {

    override val name = EventName.SEARCH

    override val timestamp = now()

    override val params = buildList<EventParam<*>> {
        add(SearchFilterTermParam(searchArgs.searchTerm))

        add(SearchFilterTypeParam.fromSearchArgs(searchArgs, isOrderSearch))

        add(SearchFilterAmountParam(searchArgs.searchResultAmount))

        // Active filter labels, comma separated and cut to 100 characters
        searchArgs.filtersWithIdToLabels.let { filters ->
            SearchFiltersParam.flattenFilters(filters, searchArgs.searchType == SearchType.SEARCH_RECIPES)
                .takeIf { it.isNotEmpty() }?.joinToString(",")?.take(100)
        }?.let {
            if (it.length > 0) {
                it
            } else null
        }?.let {
            SearchFiltersParam(it)
        }?.let { add(it) }

        // Sorting is sent only when the name is non-null and not blank, lowercased with the
        // default locale, so "Populair" becomes "populair".
        searchArgs.sortingAnalyticsName?.let {
            if (it.isNotBlank()) {
                it
            } else {
                null
            }
        }?.lowercase(Locale.getDefault())
            ?.let {
                SearchSortingParam(it)
            }?.let { add(it) }

        // With an order, in-order-mode true and the order number are always added, while date, zip
        // code and basket size are added only when present; the zip code passes through
        // digitsOnly. apply returns the non-null order, so the elvis branch runs only without an
        // order and then adds just in-order-mode false.
        order?.apply {
            add(InOrderModeParam(true))
            add(OrderNumberParam(orderId))
            deliveryDate?.let { add(DateSelectedParam(it)) }
            address?.let { add(ZipcodeParam(it.zipCode.digitsOnly())) }
            // Basket size is the number of product lines, not a sum of their quantities.
            productLines?.let { add(TotalProductsBasketParam(it.size.toLong())) }
        } ?: add(InOrderModeParam(false))
    }

    /**
     * The when is exhaustive over Action2, so adding a new action type will not compile
     * until it is mapped here.
     */
    override val action = when (searchArgs.searchActionType) {
        Action2.Search -> AnalyticsSearchEvent.SearchAction.SEARCH
        Action2.Note -> AnalyticsSearchEvent.SearchAction.NOTE
        Action2.Overrule -> AnalyticsSearchEvent.SearchAction.OVERRULE
    }

    /**
     * Unlike the params, active filters here use the title-to-label map. The result amount is
     * narrowed with toInt, and sorting is null when the name is absent or unmapped.
     */
    override val data = SearchInfo(
        enteredQuery = searchArgs.userEnteredSearchTerm,
        searchedQuery = searchArgs.searchTerm,
        searchType = searchArgs.searchType,
        numberOfSearchResults = searchArgs.searchResultAmount.toInt(),
        activeFilters = searchArgs.filtersWithTitleToLabels,
        sorting = searchArgs.sortingAnalyticsName?.toSortType(),
        origin = searchArgs.searchOrigin.toSearchType(),
        availableTaxonomies = availableTaxonomies,
        availableSuggestions = availableSuggestions,
        searchId = searchArgs.searchId
    )
}

// Maps a sorting name to its analytics sort type; unknown names are logged and yield null
private fun String.toSortType(): AnalyticsSearchEvent.SearchSort? = when (this) {
    "vaakst gekocht" -> AnalyticsSearchEvent.SearchSort.PURCHASE_FREQUENCY
    "prijs hoog - laag" -> AnalyticsSearchEvent.SearchSort.PRICE_FROM_HIGH_TO_LOW
    "nutri score a - e" -> AnalyticsSearchEvent.SearchSort.NUTRI_SCORE
    "bereidingstijd" -> AnalyticsSearchEvent.SearchSort.TOTAL_TIME
    "laatst gekocht" -> AnalyticsSearchEvent.SearchSort.PURCHASE_DATE
    "nieuwste" -> AnalyticsSearchEvent.SearchSort.NEWEST
    "afdeling" -> AnalyticsSearchEvent.SearchSort.DEPARTMENT
    "populair" -> AnalyticsSearchEvent.SearchSort.POPULAR
    "meest relevant" -> AnalyticsSearchEvent.SearchSort.RELEVANCE
    "trending" -> AnalyticsSearchEvent.SearchSort.TRENDING
    "waardering" -> AnalyticsSearchEvent.SearchSort.RATINGS
    "prijs laag - hoog" -> AnalyticsSearchEvent.SearchSort.PRICE_FROM_LOW_TO_HIGH
    else -> {
        // Unmapped names are logged as an error rather than thrown, so building the event
        // continues with null sorting. Matching is exact and case-sensitive against the raw
        // sorting name.
        Logger.error(Exception("Non-mapped analytics type: $this"))
        null
    }
}
