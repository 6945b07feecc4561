package app.offers.view

import app.compose.internal.paginatedItems
import app.compose.lazy.FilterItem
import app.label.text.ResourceString
import app.paging.PagingResult
import app.windowsize.ScreenSize

/**
 * Builds the paginated list for this filter item, forwarding retry and render callbacks unchanged.
 */
internal fun FilterItem.render(
    pagingState: PagingResult,
    onPaginationRetryClicked: () -> Unit,
    onItemRendered: (Any) -> Unit,
    layoutProvider: OfferItemAdapterDelegate,
    screenSize: ScreenSize,
    initialErrorBody: ResourceString,
) {
    paginatedItems(
        layoutProvider = layoutProvider,
        pagingResult = pagingState,
        screenSize = screenSize,
        onRetry = onPaginationRetryClicked,
        onItemRendered = onItemRendered,
        progressStateMapper = ProgressStateMapper.mapper,
        scaffoldItemProvider = ScaffoldItemHolder.scaffoldItemLambda,
        initialErrorContent = PagingErrorContent(initialErrorBody, onPaginationRetryClicked)
    )
}
