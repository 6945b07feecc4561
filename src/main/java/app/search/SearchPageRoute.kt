/*
 * Turns the search type and term into a navigation route. Recipe and store searches get the type's
 * search path with the term as a query parameter, while product, favorite-recipe and PBO searches
 * navigate to the screen name instead.
 */
package app.search

import app.search.mapping.toSearchPath
import app.search2.SearchArgs
import app.action2.SearchType.PBO
import app.action2.SearchType.SEARCH_FAVORITE_RECIPES
import app.action2.SearchType.SEARCH_PRODUCTS
import app.action2.SearchType.SEARCH_RECIPES
import app.action2.SearchType.SEARCH_STORES
import app.navigation.NavigationRequest

internal class SearchPageRoute(path: String) : NavigationRequest(path) {

    object Builder {

        fun buildRoute(screenName: String, searchArgs: SearchArgs): SearchPageRoute {
            val searchParam = when (searchArgs.searchType) {
                SEARCH_PRODUCTS, SEARCH_FAVORITE_RECIPES  , PBO-> ""
                SEARCH_RECIPES -> "Ntt"
                SEARCH_STORES -> "place"
            }
            // For example, a recipe search for pasta gives the recipe search path followed by
            // ?Ntt=pasta, with the term inserted as given.
            val searchPath = if (searchParam.isNotEmpty()) {
                "${searchArgs.searchType.toSearchPath()}?$searchParam=${searchArgs.searchTerm}"
            } else {
                screenName
            }
            return SearchPageRoute(searchPath)
        }

    }
}
