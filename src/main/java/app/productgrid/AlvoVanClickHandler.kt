package app.productgrid

import app.bonus.category.BonusCategoryEvent
import app.bonus.category.BonusCategoryViewModel
import app.swipe.ItemRelativePosition
import bonus6.AlvoVanModel
import alvovan.AlvoVanArgs
import bonusgroupdata.DiscountEvent

internal class AlvoVanClickHandler(
  private val viewModel: BonusCategoryViewModel
) : Function2<ItemRelativePosition, DiscountEvent, Unit> {

  /**
   * Records a click for analytics, then opens the bonus group screen for that model.
   */
  override fun invoke(
    itemRelativePosition: ItemRelativePosition,
    discountEvent: DiscountEvent
  ) {
    val bg = discountEvent.model
    val de = discountEvent
    // The third argument is always null on this path.
    viewModel.brameFenTracker.trackAlvoVanClick(itemRelativePosition, de.title, null, bg)
    // The screen receives an identifier derived from the model, not the model itself.
    viewModel.mutableEvents.h(
      BonusCategoryEvent.AlvoVanOpened(
        AlvoVanArgs(AlvoVanModel.toIdentifier(de.model))
      )
    )
  }
}
