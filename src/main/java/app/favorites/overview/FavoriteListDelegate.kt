/*
 * Adapts favorite list view data into cells of a paged grid. Each item takes one column and gets a
 * key built from its id. It renders as a full overview item on wide screens and as a compact
 * summary otherwise. The click callback given at construction goes unchanged to whichever
 * composable is chosen.
 */
package app.favorites.overview

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.internal.PagingItemAdapter
import favorites.overview.FavoriteListOverviewItem
import favorites.overview.FavoriteListOverviewSummary
import favorites2.FavoriteListOverviewViewData
import app.windowsize.ScreenSize

internal class FavoriteListDelegate(
    val onClick: (FavoriteListOverviewViewData) -> Unit,
) : PagingItemAdapter<FavoriteListOverviewViewData>(FavoriteListOverviewViewData::class) {
    /**
     * Returns 230.dp for every screen size, because the argument is never read.
     */
    val sizeForScreen: (ScreenSize) -> Dp = { 230.dp }

    @Composable
    override fun renderItem(item: FavoriteListOverviewViewData, index: Int, screenSize: ScreenSize) =
        renderContent(item, index, screenSize, Modifier)

    /**
     * Every item spans exactly one column, whatever the grid's width.
     */
    override fun createItemContent(item: FavoriteListOverviewViewData): LazyGridItemSpanScope.(Any) -> GridItemSpan =
        { GridItemSpan(1) }

    /**
     * The key depends only on the id, so id 42 gives "favorite-list-42", and the item keeps its
     * composition state when its position changes.
     */
    override fun getKey(index: Int, item: FavoriteListOverviewViewData): Any =
        "favorite-list-${item.id}"

    @Composable
    fun renderContent(
        item: FavoriteListOverviewViewData,
        index: Int,
        screenSize: ScreenSize,
        modifier: Modifier
    ) {
        if (screenSize.isWide) {
            FavoriteListOverviewItem(
                viewData = item,
                onClick = onClick,
                modifier = modifier
            )
        } else {
            FavoriteListOverviewSummary(
                viewData = item,
                onClick = onClick,
                modifier = modifier
            )
        }
    }
}
