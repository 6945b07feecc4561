/*
 * Adds the paged offer items to a lazy grid by passing the paging state, layout adapter and
 * callbacks to the shared paginatedItems helper, casting its untyped values back to offer types.
 */
package app.offers.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.compose.internal.PagingItemAdapter
import app.compose.internal.paginatedItems
import app.label.text.ResourceString
import app.paging.PagingResult
import app.windowsize.ScreenSize

/**
 * Each item that paginatedItems renders is passed to onItemRendered, and each error is passed to
 * the mapper.
 */
internal fun LazyGridScope.render(
    pagingState: PagingResult<OfferItemViewData, Throwable>,
    onPaginationRetryClicked: () -> Unit,
    onItemRendered: (OfferItemViewData) -> Unit,
    layoutProvider: OfferItemAdapterDelegate,
    screenSize: ScreenSize,
    initialErrorBody: ResourceString,
) {
    // The casts assume that layoutProvider is a PagingItemAdapter and that paginatedItems hands
    // back only items and errors from pagingState; one retry callback serves both a failed page
    // and the initial error section.
    @Suppress("UNCHECKED_CAST")
    paginatedItems(
        layoutProvider = layoutProvider as PagingItemAdapter<Any>,
        pagingState = pagingState,
        screenSize = screenSize,
        onRetryClicked = onPaginationRetryClicked,
        onItemRendered = { onItemRendered(it as OfferItemViewData) },
        errorStateMapper = { ProgressStateMapper.mapper(it as Throwable) },
        initialErrorContent = PagingErrorContent(initialErrorBody, onPaginationRetryClicked)
    )
}
