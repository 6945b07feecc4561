/*
 * Adds a paged result's loaded items to a lazy grid, followed by one footer cell with the same
 * span whose content depends on the result's loading or error state.
 */
package paging

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.compose.internal.PagingItemAdapter
import app.errormapping.toErrorCode
import app.paging.PagingResult
import app.ui.components.ProgressIndicator
import app.util.result.ApiError
import app.windowsize.ScreenSize

/**
 * The loaded items of [items], each drawn and keyed by [adapter] with the given [span] and reported to
 * [onItemRendered] once shown; below them a spinner while a page loads, the error with [onRetry], else
 * [bottomPadding] of space.
 */
fun LazyGridScope.pagingGridItems(
    items: PagingResult<Any, ApiError>,
    adapter: PagingItemAdapter<*>,
    span: LazyGridItemSpanScope.() -> GridItemSpan,
    bottomPadding: Dp,
    screenSize: ScreenSize,
    onRetry: () -> Unit,
    onItemRendered: (Any) -> Unit,
) {
    // The adapter's item type is unknown here, and the cast to Any lets it accept the result's
    // untyped items.
    @Suppress("UNCHECKED_CAST")
    val itemAdapter = adapter as PagingItemAdapter<Any>
    // A state without data gives an empty list, so only the footer is shown.
    val loaded = items.dataOrNull?.data.orEmpty()
    // The adapter's keys keep each row's identity as pages are appended; the LaunchedEffect keyed
    // on the item reports it once when it enters composition, not on every recomposition.
    itemsIndexed(loaded, key = { index, item -> itemAdapter.getKey(index, item) }, span = { _, _ -> span() }) { index, item ->
        LaunchedEffect(item) { onItemRendered(item) }
        itemAdapter.renderItem(item, index, screenSize)
    }
    // Added after every item, so the footer is always the grid's last cell.
    item(span = span) {
        // Both loading states show the indicator and both error states pass the mapped error code
        // and onRetry, while any other state leaves only a spacer.
        when (items) {
            is PagingResult.NonDataState.Loading, is PagingResult.DataState.Loading<*, *> ->
                ProgressIndicator(Modifier.fillMaxWidth().padding(bottom = bottomPadding))
            is PagingResult.NonDataState.Error<*> ->
                ProgressIndicator(Modifier.fillMaxWidth().padding(bottom = bottomPadding), (items.error as ApiError).toErrorCode(), onRetry)
            is PagingResult.DataState.Error<*, *> ->
                ProgressIndicator(Modifier.fillMaxWidth().padding(bottom = bottomPadding), (items.error as ApiError).toErrorCode(), onRetry)
            else -> Spacer(Modifier.height(bottomPadding))
        }
    }
}
