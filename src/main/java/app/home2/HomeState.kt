/*
 * Closed set of home screen states, so a when over them can cover every case without an else
 * branch.
 */
package app.home2

import app.buttons.GarleTroToolbarViewData
import app.search3.SearchBarViewData

sealed class HomeState {
    data object Loading : HomeState()
    data object ErrorBanner : HomeState()
    /**
     * Rows are typed Any.
     */
    data class Content(val viewData: List<Any>) : HomeState()
    data class Toolbar(val garleTroToolbarViewData: GarleTroToolbarViewData) : HomeState()
    data class SearchBar(val searchBarViewData: SearchBarViewData) : HomeState()
}
