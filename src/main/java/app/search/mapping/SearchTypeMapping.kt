/*
 * Maps where a search started to the scope reported in the search analytics event. The when has no
 * else branch, so adding an origin fails to compile until it is given a scope here.
 */
package app.search.mapping

import app.analytics.event.SearchEvent
import app.search2.SearchOrigin
import app.search2.SearchOrigin.*

fun SearchOrigin.toSearchType() = when (this) {
    Bonus -> SearchEvent.SearchScope.BONUS
    Deeplink -> SearchEvent.SearchScope.DEEPLINK
    Discover -> SearchEvent.SearchScope.DISCOVER
    FallbackBrandpage -> SearchEvent.SearchScope.FALLBACK_BRANDPAGE
    FavoriteRecipes -> SearchEvent.SearchScope.FAVORITE_RECIPES
    Leftovers -> SearchEvent.SearchScope.LEFTOVERS
    Marketing -> SearchEvent.SearchScope.MARKETING
    MyList -> SearchEvent.SearchScope.MY_LIST
    PreviouslyBought -> SearchEvent.SearchScope.PREVIOUSLY_BOUGHT
    Products -> SearchEvent.SearchScope.PRODUCTS
    Recipes -> SearchEvent.SearchScope.RECIPES
    Stores -> SearchEvent.SearchScope.STORES
}
