package app.design.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.ui.theme3.LocalSpacings

/**
 * Lays [items] out in rows of [columns] equal cells (the last row filled up with empty cells), each row
 * padded by [padding]; [itemContent] gets the item's index in [items] and the item.
 */
fun <T> LazyListScope.gridItems(
    items: List<T>,
    columns: Int,
    padding: PaddingValues,
    itemContent: @Composable (Int, T) -> Unit,
) {
    val perRow = columns.coerceAtLeast(1)
    itemsIndexed(items.chunked(perRow)) { rowIndex, row ->
        Row(
            Modifier.fillMaxWidth().padding(padding),
            horizontalArrangement = Arrangement.spacedBy(LocalSpacings.current.gridGutter),
        ) {
            row.forEachIndexed { index, item ->
                Box(Modifier.weight(1f)) { itemContent(rowIndex * perRow + index, item) }
            }
            repeat(perRow - row.size) { Spacer(Modifier.weight(1f)) }
        }
    }
}

/** The grid's column count for the screen's width: one on a phone, two from 600dp, three from 840dp (window size classes). */
@Composable
fun rememberColumnCount(): Int {
    val width = LocalConfiguration.current.screenWidthDp
    return when {
        width >= 840 -> 3
        width >= 600 -> 2
        else -> 1
    }
}

/** A grid row's padding: the layout's grid margin at the sides, a small gap below and above. */
@Composable
fun rememberGridPadding(): PaddingValues =
    PaddingValues(horizontal = LocalSpacings.current.gridMargin, vertical = LocalSpacings.current.extraSmall)
