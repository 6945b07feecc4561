/*
 * Renders each LoadMoreViewData paging item as a LoadMore control padded vertically by the theme's
 * item spacing.
 */
package app.lane.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.internal.PagingItemAdapter
import app.filter.ui3.LoadMore
import app.ui.theme3.LocalDimens
import loading.LoadMoreViewData
import app.windowsize.ScreenSize

class LoadMoreAdapter(val onLoadMoreClicked: () -> Unit) :
    PagingItemAdapter<LoadMoreViewData>(LoadMoreViewData::class) {
    /**
     * This overrides renderItem, which receives no modifier, so the padding is built on a fresh
     * Modifier.
     */
    @Composable
    override fun renderItem(item: LoadMoreViewData, position: Int, screenSize: ScreenSize) {
        // A click invokes onLoadMoreClicked directly, without passing the item or the position.
        LoadMore(
            viewData = item,
            modifier = Modifier.padding(vertical = LocalDimens.current.itemSpacing()),
            onLoadMoreClicked = onLoadMoreClicked,
        )
    }
}
