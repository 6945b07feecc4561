/*
 * Receipt contents are either a plain item list or an expandable list that also carries a total
 * and its initial expanded state; both expose receiptItems through the shared abstract property.
 */
package app.checkout.overview2

import receipt.Item2
import receipt.ReceiptTotalViewData

sealed class ReceiptContent {
    abstract val receiptItems: List<Item2>

    data class Default(override val receiptItems: ArrayList<Item2>) : ReceiptContent()

    data class Expandable(
        override val receiptItems: List<Item2>,
        val totalViewData: ReceiptTotalViewData,
        val isInitiallyExpanded: Boolean,
    ) : ReceiptContent()
}
