/*
 * Builds an ItemRelativePosition from the position alone, with null as its second value, whatever
 * the item.
 */
package app.productgrid

import app.bonus.category.BonusCategoryViewModel
import app.swipe.ItemRelativePosition

internal class KeyFactory2(private val viewModel: BonusCategoryViewModel) : Function2<Int, Any, ItemRelativePosition> {
  override fun invoke(
    position: Int,
    item: Any
  ): ItemRelativePosition {
    return ItemRelativePosition(position, null)
  }
}
