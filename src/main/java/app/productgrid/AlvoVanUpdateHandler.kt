package app.productgrid

import app.bonus.category.BonusCategoryViewModel
import app.swipe.ItemRelativePosition
import bonusgroupdata.DiscountEvent

internal class AlvoVanUpdateHandler(
  private val viewModel: BonusCategoryViewModel
) : Function2<ItemRelativePosition, DiscountEvent, Unit> {

  /**
   * Only tracks an impression; no event is emitted and no state changes.
   */
  override fun invoke(
    itemRelativePosition: ItemRelativePosition,
    discountEvent: DiscountEvent
  ) {
    val bg = discountEvent.model
    val de = discountEvent
    viewModel.brameFenTracker.trackAlvoVanImpression(itemRelativePosition, de.title, null, bg)
  }
}
