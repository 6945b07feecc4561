/*
 * Lays out a loaded category in a lazy grid, where each list item takes its span and content from
 * the item delegate and the content also gets the screen size.
 */
package app.productgrid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.ui.Modifier
import app.viewdata2.CategoryState
import app.windowsize.ScreenSize

// Fills the grid with a full-width header followed by one cell per list item.
internal class GridContentBuilder(
  private val state: CategoryState.SuccessState,
  private val showBonusHeader: Boolean,
  private val itemDelegate: ProductGridItemDelegate,
  private val screenSize: ScreenSize
) : Function1<LazyGridScope, Unit> {
  override fun invoke(scope: LazyGridScope) {
    // maxLineSpan makes the header fill the whole row whatever the column count.
    scope.item(span = { GridItemSpan(maxLineSpan) }) {
      ProductsContentItem(state, showBonusHeader)
    }

    val items = state.items
    // Keys are list positions, so adding or removing an item changes the key of every item after
    // it.
    scope.itemsIndexed(
      items,
      key = { index, _ -> index },
      span = ItemsIndexedAdapter(itemDelegate)
    ) { index, item ->
      itemDelegate.renderItem(item, index, screenSize, Modifier)
    }
  }
}
