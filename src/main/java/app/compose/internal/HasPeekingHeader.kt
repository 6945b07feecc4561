package app.compose.internal

import androidx.compose.foundation.lazy.grid.LazyGridState
import app.design.utils.visibilityPercent

/**
 * Internal logic to check if [LazyGridState] has the peeking header item fully visible.
 */
class HasPeekingHeader(private val listState: LazyGridState) : () -> Boolean {
  /**
   * Returns true only while the header item is fully on screen; a partly scrolled-off header
   * counts as hidden.
   */
  override fun invoke(): Boolean {
    return listState.layoutInfo.visibleItemsInfo.any {
      // This key must match the one given to the header item in GridHeaderLambda.
      listState.visibilityPercent(it) == 100f &&
        it.key == "PEEKING_HEADER_ITEM"
    }
  }
}
