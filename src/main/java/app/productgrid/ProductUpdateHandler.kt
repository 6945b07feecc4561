package app.productgrid

import app.bonus.category.BonusCategoryViewModel
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

internal class ProductUpdateHandler(
  private val viewModel: BonusCategoryViewModel
) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {

  /**
   * Despite the name, this removes the product from the cart, passing the list name along.
   */
  override fun invoke(
    itemRelativePosition: ItemRelativePosition,
    productCardViewData: ProductCardViewData
  ) {
    viewModel.removeFromCart(
      itemRelativePosition,
      productCardViewData,
      productCardViewData.listName
    )
  }
}
