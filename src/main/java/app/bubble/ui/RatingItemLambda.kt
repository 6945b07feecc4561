/*
 * Adapts the servings section into a callable lazy list item: invoking it calls showServings with
 * the held modifier, ServingState and rating callback.
 */
package app.bubble.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.recipe.viewdata.ServingState

// Lazy list item content showing the servings section
class RatingItemLambda(
  val modifier: Modifier,
  val itemData: ServingState,
  val onRatingClicked: (Int) -> Unit
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    showServings(modifier, itemData, onRatingClicked)
  }
}
