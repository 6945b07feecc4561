/*
 * Builds the content lambda that a lazy list calls for each index: it fetches that Item2, sends
 * icon items to IconReceiptItem and all others to ReceiptItem, and hands both the same padding,
 * extras and navigation callbacks. Icon rows receive the raw index and selectedIndex, while other
 * rows get a selected flag computed here and the expanded flag read from expandedState.
 */
package app.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.screens3.IconReceiptItem
import app.compose.screens3.ReceiptItem
import receipt.Item2
import app.ui.theme3.LocalSpacing

/** Item content for the receipt list; icon items get their own row. */
fun stepItemLambda(
    items: List<Item2>,
    selectedIndex: Int,
    extras: Map<*, *>,
    onSelected: (Int) -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onDismiss: () -> Unit,
    expandedState: MutableState<Boolean>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    if (item is Item2.IconItem) {
        val modifier = Modifier.padding(horizontal = LocalSpacing.current.medium)
        // A remembered no-op, so each recomposition passes the same action instance.
        val itemAction = remember { { _: Any?, _: Any? -> } }
        IconReceiptItem(
            modifier,
            index,
            selectedIndex,
            item,
            extras,
            onSelected,
            itemAction,
            onNext,
            onPrevious,
            onDismiss,
        )
    } else {
        val modifier = Modifier.padding(horizontal = LocalSpacing.current.medium)
        val isSelected = index == selectedIndex
        // Reading the state inside the item composable makes the row recompose whenever
        // expandedState changes; all non-icon rows share this one flag.
        val isExpanded = expandedState.value
        val itemAction = remember { { _: Any?, _: Any? -> } }
        ReceiptItem(
            modifier,
            isSelected,
            isExpanded,
            item,
            extras,
            onSelected,
            itemAction,
            onNext,
            onPrevious,
            onDismiss,
        )
    }
}
