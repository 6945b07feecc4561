/*
 * Wraps ProductRow as a lazy-list item, drawing the stored modifier and ingredient list; the item
 * scope and index are not used.
 */
package app.bubble.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.recipe.viewdata.IngredientListViewData
import app.compose.lambdas.ComposableFunction3

class ProductRowItem(
  val modifier: Modifier,
  val viewData: IngredientListViewData,
): ComposableFunction3<LazyItemScope,Int> {
  @Composable
  override fun invoke(
    item: LazyItemScope,
    index: Int,
  ) =
    ProductRow(modifier, viewData)
}
