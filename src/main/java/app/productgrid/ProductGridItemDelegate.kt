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

  /** Draws the item with no modifier. */
  @Composable
  fun render(item: ListItemViewData, index: Int, screenSize: ScreenSize) {
    renderItem(item, index, screenSize, Modifier)
  }

  @Composable
  override fun renderItem(item: ListItemViewData, index: Int, screenSize: ScreenSize) {
    renderItem(item, index, screenSize, Modifier)
  }

  /**
   * The item's span in a grid of [GRID_COLUMNS] columns: one card a row up to a small screen, two
   * on a medium screen, three on a large one and four on an extra large one.
   */
  fun getSpan(item: ListItemViewData, screenSize: ScreenSize): Int {
    val cardsPerRow = when (screenSize) {
      ScreenSize.XSmall, ScreenSize.Small -> 1
      ScreenSize.Medium -> 2
      ScreenSize.Large -> 3
      ScreenSize.XLarge -> 4
    }
    return GRID_COLUMNS / cardsPerRow
  }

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
      is ListItemViewData.AlvoVanCardListItemViewData -> alvoVanCardLayoutProvider.renderItem(
        item.alvoVanCardViewData,
        index,
        screenSize,
        modifier
      )

      is ListItemViewData.ProductCardListItemViewData -> {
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
      is ListItemViewData.AlvoVanCardListItemViewData -> alvoVanCardLayoutProvider.createItemContent(item.alvoVanCardViewData)
      is ListItemViewData.ProductCardListItemViewData -> productCardLayoutProvider.createItemContent(item.defaultProductCardViewData)
    }
  }

  companion object {
    /** The grid's column count: 240 divides evenly by every card count a row (1 to 4). */
    const val GRID_COLUMNS = 240
  }
}
