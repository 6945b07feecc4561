package app.productgrid

import app.bonus.category.BonusCategoryViewModel
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

internal class ProductLongPressHandler(
  private val viewModel: BonusCategoryViewModel
) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {

  /**
   * A long press marks the product as a favourite, passing the list name along.
   */
  override fun invoke(
    itemRelativePosition: ItemRelativePosition,
    productCardViewData: ProductCardViewData
  ) {
    viewModel.markFavorite(
      itemRelativePosition,
      productCardViewData,
      productCardViewData.listName
    )
  }
}
