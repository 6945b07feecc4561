/*
 * Turns a list and an item composable into a LazyListScope builder, so an instance can be passed
 * directly as a lazy row's content lambda; invoking it emits one item per list entry, passing the
 * index, the item and a modifier.
 */
package app.ui.filter

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LazyRowItems<T>(
    val items: List<T>,
    val content: @Composable (Int, T, Modifier) -> Unit,
    val enabled: Boolean,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyRow: LazyListScope) {
        // Items are keyed by index, so across recompositions an item is matched by its position
        // rather than by its value.
        lazyRow.itemsIndexed(
            items = items,
            key = { index, _ -> index },
        ) { index, item ->
            content(
                index,
                item,
                // Item placement is only animated when enabled.
                if (enabled) Modifier.animateItemPlacement(tween(durationMillis = 500)) else Modifier,
            )
        }
    }
}
