/*
 * Fetches the receipt list and maps each entry to a receipt item, logging and skipping any entry
 * whose mapping throws IllegalArgumentException; other exceptions reach the caller.
 */
package app.welvenia

import logging.Logger as Logger2
import app.receipt4.ReceiptItemModel
import app.receipt5.toReceiptItem

internal suspend fun RemoteDigitalReceiptsDataSource.getReceiptsContinuation(): List<ReceiptItemModel> {
    val shoppingListDeletedEvents = welveNiaApi.getReceipts()
    return shoppingListDeletedEvents.mapNotNull {
        try {
            it.toReceiptItem()
        } catch (exp: IllegalArgumentException) {
            Logger2.error(exp, "Couldn't map the digital receipt")
            null
        }
    }
}
