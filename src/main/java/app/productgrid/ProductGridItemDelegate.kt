package app.productgrid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cart.ui.CartItemsAdapter
import app.compose.internal.PagingItemAdapter
import app.viewdata2.ListItemViewData
import bonusgroupcard.PagerContent
import app.windowsize.ScreenSize

/**
 * Routes each grid item to the renderer for its card kind, so one grid can mix bonus group cards
 * and product cards.
 */
internal class ProductGridItemDelegate(
  private val productCardLayoutProvider: CartItemsAdapter,
  private val alvoVanCardLayoutProvider: PagerContent
) : PagingItemAdapter<ListItemViewData>(ListItemViewData::class) {

  @Composable
  override fun renderItem(
    item: ListItemViewData,
    index: Int,
    screenSize: ScreenSize,
    modifier: Modifier
  ) {
    // The when has no else branch, so it covers exactly the two item kinds handled here; a new
    // kind must be added to both methods.
    when (item) {
      is ListItemViewData.AlvoVanCardItem -> alvoVanCardLayoutProvider.renderItem(
        item.alvoVanCardViewData,
        index,
        screenSize,
        modifier
      )

      is ListItemViewData.ProductCardItem -> {
        productCardLayoutProvider.renderItem(
          item.defaultProductCardViewData,
          index,
          screenSize,
          modifier
        )
      }
    }
  }

  /**
   * The span must come from the same provider that renders the item, or a card can be laid out at
   * a width its renderer does not expect.
   */
  override fun createItemContent(item: ListItemViewData): LazyGridItemSpanScope.(Any) -> GridItemSpan {
    return when (item) {
      is ListItemViewData.AlvoVanCardItem -> alvoVanCardLayoutProvider.createItemContent(item.alvoVanCardViewData)
      is ListItemViewData.ProductCardItem -> productCardLayoutProvider.createItemContent(item.defaultProductCardViewData)
    }
  }
}
