/*
 * Passes lane title, item and index to the wrapped action unchanged and in the same order.
 */
package app.cooking.overview

import app.recipe2.RecipeModelViewData

class LaneActionAdapter(
  private val action: (String, RecipeModelViewData, Int) -> Unit
) : (String, RecipeModelViewData, Int) -> Unit {
  override fun invoke(laneTitle: String, item: RecipeModelViewData, index: Int) {
    action(laneTitle, item, index)
  }
}
