package app.productgrid

import app.bonus.category.BonusCategoryViewModel
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

internal class ProductSelectHandler(
  private val viewModel: BonusCategoryViewModel
) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {

  /**
   * Despite the name, this increases the product's quantity, passing the list name along.
   */
  override fun invoke(
    itemRelativePosition: ItemRelativePosition,
    productCardViewData: ProductCardViewData
  ) {
    viewModel.increaseQuantity(
      itemRelativePosition,
      productCardViewData,
      productCardViewData.listName
    )
  }
}
