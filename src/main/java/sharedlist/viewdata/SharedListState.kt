/*
 * Lists the states of the shared-list screen: loading, failed with an API error, empty with a
 * title, or content with items, swiped-away item keys and a bottom button.
 */
package sharedlist.viewdata

import app.label.text.UiText
import app.util.result.ApiError

sealed class SharedListState {
    data object Loading : SharedListState()
    data class Error(val requestError: ApiError) : SharedListState()
    data class Empty(val title: UiText) : SharedListState()
    data class Content(
        val title: UiText,
        val items: List<FavoriteProductViewData>,
        val swipedAwayItems: Set<String>,
        val bottomPane: ButtonViewData,
    ) : SharedListState()
}
