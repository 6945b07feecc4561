/*
 * Handles a product card click by first asking the view model to add the product to the cart under
 * the card's list name, then posting an event that opens that product's details.
 */
package app.productgrid

import app.bonus.category.BonusCategoryEvent
import app.bonus.category.BonusCategoryViewModel
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

internal class ProductClickHandler(
  private val viewModel: BonusCategoryViewModel
) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {

  override fun invoke(
    itemRelativePosition: ItemRelativePosition,
    productCardViewData: ProductCardViewData
  ) {
    val pd = productCardViewData
    viewModel.addToCart(itemRelativePosition, pd, pd.listName)
    viewModel.mutableEvents.post(BonusCategoryEvent.ProductDetailsOpened(pd.originalProduct))
  }
}
