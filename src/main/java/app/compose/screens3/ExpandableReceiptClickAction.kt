/*
 * Wraps a tooltip state as a suspend function of a CoroutineScope that, when called, passes the
 * tooltip's type to onEvent.
 */
package app.compose.screens3

import kotlinx.coroutines.CoroutineScope

import receipt.CheckoutTooltip.ItemKey
import receipt.ReceiptTotalTooltip

class ExpandableReceiptClickAction(
    val onEvent: (ItemKey) -> Unit,
    val uiState: ReceiptTotalTooltip
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onEvent(uiState.type)
    }
}
