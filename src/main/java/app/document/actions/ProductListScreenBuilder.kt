/*
 * Fills a lazy list from the current product list state. Items are keyed by their index, their key
 * function comes from the delegate through IndexedItemContentAdapter, and each row is drawn by
 * delegate.renderItem with the stored window size.
 */
package app.document.actions

import androidx.compose.ui.Modifier
import app.lazy.FilterItem
import app.lazy.itemsIndexed
import app.productlist.ProductListContent
import app.productlist.ProductListState
import app.windowsize.ScreenSize

class ProductListScreenBuilder(
    val state: ProductListState,
    val delegate: ProductCardDelegate,
    val windowSize: ScreenSize
) : Function1<FilterItem, Unit> {

    override fun invoke(filterItem: FilterItem) {
        val content = state.content
        // Any other kind of content adds no rows.
        if (content is ProductListContent.Items) {
            val items = content.items
            filterItem.itemsIndexed(
                items,
                key = IntIdentityFunction(),
                span = IndexedItemContentAdapter(delegate)
            ) { index, item ->
                delegate.renderItem(item, index, windowSize, Modifier)
            }
        }
    }
}
