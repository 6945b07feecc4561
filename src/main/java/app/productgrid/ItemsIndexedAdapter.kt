package app.productgrid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.compose.internal.PagingItemAdapter
import app.viewdata2.ListItemViewData

// Span of an indexed grid item, as given by the delegate for that item.
internal class ItemsIndexedAdapter(
  private val delegate: PagingItemAdapter<ListItemViewData>
) : Function3<LazyGridItemSpanScope, Int, ListItemViewData, GridItemSpan> {
  override fun invoke(
    itemsIndexed: LazyGridItemSpanScope,
    index: Int,
    item: ListItemViewData
  ): GridItemSpan {
    // The item goes in both to pick the delegate and as the span lambda's argument.
    return delegate.createItemContent(item).invoke(itemsIndexed, item)
  }
}
