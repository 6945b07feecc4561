package app.design.grid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/**
 * One grid item with the given span, for content that lays itself out as a row of its own (a
 * header, an explanation, a button) among the grid's cells.
 */
fun LazyGridScope.itemAsRow(
    span: LazyGridItemSpanScope.() -> GridItemSpan,
    content: @Composable LazyGridItemScope.() -> Unit,
) {
    item(span = span, content = content)
}
