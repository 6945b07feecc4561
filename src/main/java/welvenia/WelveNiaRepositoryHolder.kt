/*
 * Runs the data source's receipt lookup for a transaction id on the data source's own IO
 * dispatcher, so the caller's dispatcher does not run it.
 */
package welvenia

import app.receipt3.WelveNiaDataHolder
import app.receipt4.ReceiptDetailModel
import app.welvenia.getReceiptContinuation
import kotlinx.coroutines.withContext

/**
 * Fetches one receipt's detail through the receipt data holder.
 */
internal class WelveNiaRepositoryHolder(val welveNiaRepository: WelveNiaDataHolder) {
    suspend operator fun invoke(transactionId: String): ReceiptDetailModel {
        val dataSource = welveNiaRepository.dataSource
        return withContext(dataSource.ioDispatcher) { dataSource.getReceiptContinuation(transactionId) }
    }
}
