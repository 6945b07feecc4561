package app.compose.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Ignores the given text. */
val NoOpTextCallback: (String) -> Unit = {}

/**
 * Lets a grid item span the full line.
 */
val ItemKeyMapper: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }
