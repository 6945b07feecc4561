/*
 * Adapts ItemCard to a lazy-list item slot: the stored modifier, collection and click handler go
 * straight to ItemCard. The LazyItemScope and index arguments are not used.
 */
package app.bubble.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.recipe.viewdata.TagCollectionViewData
import app.recipe.viewdata.TagItemViewData
import app.compose.lambdas.ComposableFunction3

class ProductItem(
  val modifier: Modifier,
  val viewState: TagCollectionViewData,
  val onClick: (TagItemViewData)->Unit,
): ComposableFunction3<LazyItemScope,Int> {
  @Composable
  override fun invoke(
    item: LazyItemScope,
    index: Int,
  ) =
    ItemCard(modifier, viewState, onClick)
}
