/*
 * Turns the week-menu paging result into grid content. An instance is itself a function of
 * LazyGridScope, so it can be passed wherever grid content is expected. Invoking it hands the
 * paging result, adapter, screen size and view-model callbacks to pagingItems.
 */
package app.recipe.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.CircularProgressIndicator
import app.compose.internal.CompositePagingItemAdapter
import app.compose.internal.pagingItems
import app.paging.PagingResult
import app.ui.hilt2.WeekMenuViewModel
import app.windowsize.ScreenSize
import app.util.result.ApiError

class LazyGridContent(
    private val contentPadding: PaddingValues,
    private val viewModel: WeekMenuViewModel,
    private val pagingResult: PagingResult<Any, ApiError>,
    private val adapter: CompositePagingItemAdapter,
    private val screenSize: ScreenSize,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Only the bottom inset of the scaffold padding is forwarded; top and side padding are not
        // used here.
        val bottomPadding = contentPadding.calculateBottomPadding()
        scope.pagingItems(
            pagingResult,
            adapter,
            { GridItemSpan(maxLineSpan) },
            { CircularProgressIndicator() },
            bottomPadding,
            screenSize,
            viewModel::onRetryClicked,
            viewModel::onItemRendered,
        )
    }
}
