/*
 * Adapts a four-argument action to a three-argument callback, adding the position fixed at
 * construction to each call.
 */
package app.cooking.overview

import app.recipe2.RecipeModelViewData

class ItemLaneActionAdapter(
  private val action: (RecipeModelViewData, Int, String, Int) -> Unit,
  private val position: Int,
) : (RecipeModelViewData, Int, String) -> Unit {
  override fun invoke(item: RecipeModelViewData, index: Int, laneTitle: String) {
    action(item, index, laneTitle, position)
  }
}
