/*
 * Pairs a receipt total header with its items; the title defaults to "Order".
 */
package app.order.viewdata2

import receipt.Item2 as Item
import receipt.ReceiptTotalViewData

internal data class OrderViewData(
    val header: ReceiptTotalViewData,
    val items: List<Item>,
    override val ga4ComponentTitle: String = "Order"
) : Ga4Titled
