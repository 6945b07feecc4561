package welvenia

import app.receipt3.WelveNiaDataHolder
import app.welvenia.deleteReceiptContinuation
import kotlinx.coroutines.withContext

internal class WelveNiaSaver(val welveNiaRepository: WelveNiaDataHolder) {
    public final suspend fun deleteReceipt(transactionId: String) {
        val dataSource = welveNiaRepository.dataSource
        // The delete call runs on the data source's dispatcher; a failed call propagates.
        withContext(dataSource.ioDispatcher) {
            dataSource.deleteReceiptContinuation(transactionId)
        }
    }
}
