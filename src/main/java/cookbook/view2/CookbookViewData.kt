/*
 * Bundles what the Content state holds: category cards, exactly one recently-shopped card, the
 * search bar and two visibility flags.
 */
package cookbook.view2

import app.search3.SearchBarViewData

data class CookbookViewData(
    val categories: List<CookbookItem.RecipeCategoryViewData>,
    val recentlyShopped: CookbookItem.RecentlyShoppedViewData,
    val searchBar: SearchBarViewData,
    val showSearch: Boolean,
    val showSeldeNexNotification: Boolean,
)
