/*
 * Maps search enums from the app onto analytics enums. Search scopes become the ListType of the
 * same name, while search types collapse into the coarser SearchSuggestionType.
 */
package app.mapper

import analytics.events2.ListType
import analytics.events2.SearchSuggestionType
import app.action2.SearchType
import app.analytics.event.SearchEvent

fun SearchEvent.SearchScope.toPageType(): ListType {
    return when (this) {
        SearchEvent.SearchScope.MY_LIST -> ListType.MY_LIST
        SearchEvent.SearchScope.DEEPLINK -> ListType.DEEPLINK
        SearchEvent.SearchScope.PREVIOUSLY_BOUGHT -> ListType.PREVIOUSLY_BOUGHT
        SearchEvent.SearchScope.FAVORITE_RECIPES -> ListType.FAVORITE_RECIPES
        SearchEvent.SearchScope.DISCOVER -> ListType.DISCOVER
        SearchEvent.SearchScope.RECIPES -> ListType.RECIPES
        SearchEvent.SearchScope.PRODUCTS -> ListType.PRODUCTS
        SearchEvent.SearchScope.STORES -> ListType.STORES
        SearchEvent.SearchScope.MARKETING -> ListType.MARKETING
        SearchEvent.SearchScope.BONUS -> ListType.BONUS
        SearchEvent.SearchScope.LEFTOVERS -> ListType.LEFTOVERS
        SearchEvent.SearchScope.FALLBACK_BRANDPAGE -> ListType.FALLBACK_BRANDPAGE
    }
}

fun SearchType.toSearchType() =
    when (this) {
        SearchType.SEARCH_PRODUCTS -> SearchSuggestionType.PRODUCTS
        // Both recipe search types, including the favorite recipes search, are reported as
        // RECIPES.
        SearchType.SEARCH_RECIPES,
        SearchType.SEARCH_FAVORITE_RECIPES,
        -> SearchSuggestionType.RECIPES
        // PBO and store searches have no suggestion type of their own, so they report PRODUCTS,
        // the same value as a product search.
        SearchType.PBO,
        SearchType.SEARCH_STORES,
        -> SearchSuggestionType.PRODUCTS
    }
