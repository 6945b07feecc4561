/*
 * Reports that an AlvoVan carousel item was shown by passing its position, list name and original
 * AlvoVan to the tracker, with null as the third argument.
 */
package app.productgrid

import app.bonus.category.BonusCategoryViewModel
import app.swipe.ItemRelativePosition
import app.bonus.card.DiscountEvent

internal class AlvoVanUpdateHandler(
  private val viewModel: BonusCategoryViewModel
) : Function2<ItemRelativePosition, DiscountEvent, Unit> {

  override fun invoke(
    itemRelativePosition: ItemRelativePosition,
    discountEvent: DiscountEvent
  ) {
    val bg = discountEvent.originalAlvoVan
    val de = discountEvent
    viewModel.brameFenTracker.onCarouselItemShown(itemRelativePosition, de.listName, null, bg)
  }
}
