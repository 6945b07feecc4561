/*
 * Renders the receipt details item of a lazy list from the overview state, passing the selection
 * map and click callbacks through unchanged. The visible flag is read on every render and handed
 * to receiptViewData together with the totals.
 */
package app.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.checkout.overview2.ReceiptContent
import app.checkout.overview2.ShowOverview
import receipt.ReceiptTotalViewData.ItemKey
import receipt.receiptViewData
import receipt.ui.ReceiptDetails
import ui.component.ComposableFunction3
import app.ui.theme3.ThemeLocals

class PaymentOptionsItem(
    private val state: ShowOverview,
    private val selection: Map<ItemKey, Boolean>,
    private val onItemClick: (ItemKey) -> Unit,
    private val onAction: () -> Unit,
    private val visible: MutableState<Boolean>
) : ComposableFunction3 {
    override fun renderItem(
        scope: Any,
        composer: Any,
        changed: Any
    ): Any {
        // The cast assumes the receipt display is the expandable variant; any other variant throws
        // ClassCastException here.
        val receiptTotal = (state.receiptDisplay as ReceiptContent.Expandable).totalViewData
        ReceiptDetails(
            modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.large),
            receiptTotal = receiptViewData(receiptTotal, visible.value),
            selection = selection,
            onItemClick = onItemClick,
            onAction = onAction
        )
        return Unit
    }
}
