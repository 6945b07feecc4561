package app.cooking.overview

import app.recipe2.RecipeModelViewData

/**
 * Forwards each item it receives to [callback].
 *
 * @property callback The callback that is called with the item.
 */
class ItemConsumer(private val callback: (item: RecipeModelViewData) -> Unit) :
  (RecipeModelViewData) -> Unit {
  /**
   * Passes the item straight through with no filtering, so every item reaches the callback.
   */
  override fun invoke(item: RecipeModelViewData) {
    callback(item)
  }
}
