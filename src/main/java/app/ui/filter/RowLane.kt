package app.ui.filter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp

/**
 * A horizontal lane of [rowItems], each drawn by [onRowItem] with its index (through [LazyRowItems]); the lane is
 * announced by [accessibilityLabel]. Stood nowhere: written from its caller, the product page's recipes lane
 * (app/blocks/BlockListContent).
 */
@Composable
fun <T> show(
    modifier: Modifier = Modifier,
    accessibilityLabel: String,
    rowItems: List<T>,
    horizontalContainerPadding: Dp,
    bottomPadding: Dp,
    onRowItem: @Composable (Int, T, Modifier) -> Unit,
) {
    LazyRow(
        modifier = modifier.padding(bottom = bottomPadding).semantics { contentDescription = accessibilityLabel },
        contentPadding = PaddingValues(horizontal = horizontalContainerPadding),
        content = LazyRowItems(rowItems, onRowItem, false),
    )
}
