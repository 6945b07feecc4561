/*
 * On an AlvoVan card click, reports the click to the tracker with the card's position, list name
 * and original AlvoVan, then posts an event that opens it, identified by that original's
 * identifier.
 */
package app.productgrid

import app.bonus.category.BonusCategoryEvent
import app.bonus.category.BonusCategoryViewModel
import app.swipe.ItemRelativePosition
import app.bonus.screen.AlvoVanArgs
import app.bonus.card.DiscountEvent

internal class AlvoVanClickHandler(
  private val viewModel: BonusCategoryViewModel
) : Function2<ItemRelativePosition, DiscountEvent, Unit> {

  override fun invoke(
    itemRelativePosition: ItemRelativePosition,
    discountEvent: DiscountEvent
  ) {
    val bg = discountEvent.originalAlvoVan
    val de = discountEvent
    viewModel.brameFenTracker.onCarouselProductClick(itemRelativePosition, de.listName, null, bg)
    viewModel.mutableEvents.post(
      BonusCategoryEvent.AlvoVanOpened(
        AlvoVanArgs(de.originalAlvoVan.toIdentifier())
      )
    )
  }
}
