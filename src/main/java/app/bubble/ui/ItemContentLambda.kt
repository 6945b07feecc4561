/*
 * Wraps a review card as a callable lazy list item: invoking it lays out a Column with the held
 * modifier, containing a ReviewCard built from itemData.variants.
 */
package app.bubble.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.recipe.viewdata.RecipeDetailViewData

// Lazy list item content showing the review card
class ItemContentLambda(
  val modifier: Modifier,
  val itemData: RecipeDetailViewData,
  val onClick: () -> Unit
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    Column(modifier = modifier) {
      // The forwarding lambda is remembered keyed on onClick, so the card receives the same
      // instance across recompositions until a different onClick is passed.
      val onCardClick = remember(onClick) { { onClick() } }
      ReviewCard(itemData.variants, onClick = onCardClick)
    }
  }
}
