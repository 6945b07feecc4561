/*
 * Draws one receipt row of a lazy list: the list invokes this object with a row index, and it
 * looks up that item and passes it to ReceiptItem along with the shared selections map, callbacks
 * and enabled flag.
 */
package app.zalvelia.details2

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.screens3.ReceiptItem
import app.order.viewdata2.Ga4Titled
import app.ui.theme3.ThemeLocals
import androidx.compose.foundation.lazy.LazyItemScope
import receipt.CheckoutTooltip.ItemKey
import receipt.Item2

internal class ChipRowContent(
    val items: List<Item2>,
    val selectedIndex: Int,
    val selections: Map<ItemKey, Boolean>,
    val onItemClick: (ItemKey) -> Unit,
    val onToggle: (Ga4Titled, Boolean) -> Unit,
    val onClick: () -> Unit,
    val enabled: MutableState<Boolean>
) {
@Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indexes straight into items, so an index outside items throws IndexOutOfBoundsException.
        val item: Item2 = items[index]
        val modifier = Modifier.padding(horizontal = ThemeLocals.SpacingLocal.current.horizontalPadding())
        // Only the row whose index equals selectedIndex is highlighted; with selectedIndex 2, row
        // 2 is selected and rows 0, 1 and 3 are not.
        val selected = selectedIndex == index
        // Dismiss, copy and cancel all run the same onClick, and reading enabled.value here
        // recomposes the row when that state changes.
        ReceiptItem(
            modifier = modifier,
            selected = selected,
            enabled = enabled.value,
            item = item,
            selections = selections,
            onItemClick = onItemClick,
            onToggle = onToggle,
            onDismiss = onClick,
            onCopy = onClick,
            onCancel = onClick
        )
    }
}
