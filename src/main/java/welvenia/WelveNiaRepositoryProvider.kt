/*
 * Loads the receipt list by switching to the data source's IO dispatcher for the fetch and
 * resuming the caller with the result once it completes.
 */
package welvenia

import app.receipt3.WelveNiaDataHolder
import app.receipt4.ReceiptItemModel
import app.welvenia.getReceiptsContinuation
import kotlinx.coroutines.withContext

/**
 * Fetches the member's receipts through the receipt data holder.
 */
internal class WelveNiaRepositoryProvider(val welveNiaRepository: WelveNiaDataHolder) {
    suspend fun getReceipts(): List<ReceiptItemModel> {
        val dataSource = welveNiaRepository.dataSource
        return withContext(dataSource.ioDispatcher) { dataSource.getReceiptsContinuation() }
    }
}
