/*
 * Models the list-creation screen as loading, failed with an ApiError, or content holding the
 * existing list overviews and the creation guide.
 */
package app.createlist

import app.util.result.ApiError
import favorites2.FavoriteListOverviewViewData

sealed interface CreateListState {
    data object Loading : CreateListState

    data class Error(val error: ApiError) : CreateListState

    data class Content(
        val lists: List<FavoriteListOverviewViewData>,
        val createListGuide: CreateFavoriteListGuideViewData,
    ) : CreateListState
}
