/*
 * Builds the rows of the overview's lazy grid in order: an optional title row, a search bar row,
 * then the paged category entries with error mapping and retry. Being a (LazyGridScope) -> Unit,
 * an instance can be handed straight to a grid as its content block.
 */
package app.cookbook.favorites

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import cookbook.view.CookbookCategoryOverviewViewData
import app.windowsize.ScreenSize
import app.compose.internal.PagingItemAdapter
import app.compose.internal.pagingItems
import app.compose.lazygrid.gridItem
import app.paging.PagingResult
import app.util.result.RequestError

internal class CookbookGridContent(
    private val topBarTitle: String,
    private val boxScope: BoxWithConstraintsScope,
    private val cookbookState: PagingResult<CookbookCategoryViewData, RequestError>,
    private val gridItems: PagingItemAdapter<CookbookListItemViewData>,
    private val screenSize: ScreenSize,
    private val onRetry: () -> Unit,
    private val onCategoryClick: (CookbookCategoryViewData) -> Unit,
    private val colors: CookbookCategoryOverviewViewData,
    private val onSearchClick: () -> Unit,
) : (LazyGridScope) -> Unit {
    override operator fun invoke(lazyGrid: LazyGridScope) {
        // An empty title adds no title row, so the search bar becomes the first item.
        if (topBarTitle.isNotEmpty()) {
            lazyGrid.gridItem(
                key = "TOP_BAR_TITLE_ITEM",
                contentType = TopBarTitleType(),
                content = topBarTitleContent(topBarTitle)
            )
        }
        // Fixed string keys keep these header rows' identity stable across recompositions and page
        // loads.
        lazyGrid.gridItem(
            key = "COOKBOOK_OVERVIEW_SEARCH_BAR_ITEM",
            contentType = SearchBarType(),
            content = { SearchBarItem(colors, onSearchClick)(this) }
        )
        // The box's maximum height is passed on so the paging content knows the space it has, and
        // ApiError values are turned into progress states by RequestErrorMapper.
        lazyGrid.pagingItems(
            pagingResult = cookbookState,
            items = gridItems,
            errorMapper = RequestErrorMapper.instance,
            availableHeight = boxScope.maxHeight,
            screenSize = screenSize,
            onRetry = onRetry,
            onItemClick = onCategoryClick
        )
    }
}
