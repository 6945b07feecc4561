/*
 * Lays items out as a grid inside a lazy list. Items are chunked into rows, and each row is
 * emitted as one lazy item. A custom Layout in each row splits the available width equally among
 * the columns, after removing the side padding and the gaps. A second helper works out how much of
 * a lazy grid item lies inside the viewport.
 */
package app.design.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp

fun <T> LazyListScope.addItems(
    items: List<T>,
    columns: Int,
    spaceBetween: Float,
    padding: Float,
    itemContent: @Composable BoxScope.(item: T) -> Unit,
) {
    // For example, 7 items in 3 columns give rows of 3, 3 and 1. A short row keeps the full cell
    // width, so the leftover space stays on the right. columns must be positive, because chunked
    // throws otherwise.
    val rows = items.chunked(columns)
    items(
        items = rows,
        key = null,
        itemContent = { rowItems ->
            Layout(
                content = {
                    repeat(rowItems.size) { rowItemIndex ->
                        Box(content = { itemContent(rowItems[rowItemIndex]) })

                        // Spacers are also children, so the measure block places them between
                        // cells.
                        if (rowItemIndex < columns - 1) {
                            Spacer(
                                modifier = Modifier.width(spaceBetween.dp),
                            )
                        }
                    }
                },
            ) { measureables, constraints ->
                val padding = padding.dp.roundToPx()
                val spaceBetween = spaceBetween.dp.roundToPx() * (columns - 1)
                // For example, with maxWidth 1000px, padding 16px, a gap of 8px and 3 columns, the
                // gaps total 16px and itemWidth is (1000 - 32 - 16) / 3 = 317px. The integer
                // division drops the remainder.
                val itemWidth = (constraints.maxWidth - padding * 2 - spaceBetween) / columns

                // The row is as tall as its tallest child's minimum intrinsic height at itemWidth.
                // An empty row has height 0.
                layout(width = constraints.maxWidth, height = measureables.maxOfOrNull { it.minIntrinsicHeight(itemWidth) } ?: 0) {
                    var width = padding
                    measureables.forEachIndexed { index, measurable ->
                        if (index % 2 == 0) {
                            // placeRelative mirrors the x position in right-to-left layouts.
                            measurable.measure(constraints.copy(minWidth = itemWidth, maxWidth = itemWidth)).placeRelative(x = width, y = 0)
                            width += itemWidth
                        } else {
                            // A spacer advances by its own single gap width.
                            val spacer = measurable.measure(constraints.copy(minWidth = 0))
                            spacer.placeRelative(x = width, y = 0)
                            width += spacer.width
                        }
                    }
                }
            }
        },
    )
}

// Percentage of the item's height that lies inside the viewport.
fun LazyGridState.visibilityPercent(info: LazyGridItemInfo): Float {
    val viewportStart = layoutInfo.viewportStartOffset
    // Pixels of the item that lie above the viewport start.
    val top = maxOf(0, viewportStart - info.offset.y)
    val bottom =
        maxOf(0, info.offset.y + info.size.height - layoutInfo.viewportEndOffset)
    val invisiblePx = top.toFloat() + bottom.toFloat()
    // For example, an item 200px tall with 50px above the viewport is 75 percent visible. The
    // result is clamped at 0.
    return maxOf(0f, 100f - (invisiblePx * 100f) / info.size.height)
}
