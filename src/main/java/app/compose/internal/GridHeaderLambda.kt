/*
 * Adapts a grid-building callback and a text-layout callback. The first adds an optional
 * full-width header item ahead of caller-supplied grid content. The second converts a measured
 * text width to Dp and hands it on.
 */
package app.compose.internal

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * LazyGridScope lambda to set Grid Header
 */
class GridHeaderLambda(
  private val headerItem: (@Composable () -> Unit)?,
  private val callback: (LazyGridScope) -> Unit,
) : (LazyGridScope) -> Unit {
  override fun invoke(scope: LazyGridScope) {
    with(scope) {
      headerItem?.also {
        // HasPeekingHeader searches visible items for this same key, and maxLineSpan makes the
        // header fill the whole row.
        item(
          key = "PEEKING_HEADER_ITEM",
          span = { GridItemSpan(maxLineSpan) },
          content = { it() }
        )
      }
      // Runs after the header so the header comes first, and runs even when there is no header.
      callback(this)
    }
  }
}

/**
 * TextLayoutResult lambda to report the laid out text width
 */
class TextWidthLambda(
  private val density: Density,
  private val callback: (Dp) -> Unit,
) : (TextLayoutResult) -> Unit {
  override fun invoke(textLayoutResult: TextLayoutResult) {
    // Converts pixels to Dp, e.g. 300 px at density 2 gives 150 dp.
    val width = with(density) { textLayoutResult.size.width.toDp() }
    callback(width)
  }
}
