package welvenia

import app.receipt3.WelveNiaDataHolder
import app.welvenia.deleteReceiptContinuation
import app.welvenia.locateWelveNiaFile
import kotlinx.coroutines.withContext

internal class WelveNiaSaver(val welveNiaRepository: WelveNiaDataHolder) {
    public final suspend fun deleteReceipt(receiptLabel: String) {
        val dataSource = welveNiaRepository.dataSource
        // File work runs on the data source's dispatcher.
        withContext(dataSource.ioDispatcher) {
            // The receipt goes at the backend first (a failure reaches the caller), then its saved PDF.
            dataSource.deleteReceiptContinuation(receiptLabel)
            // A missing file yields null and nothing is deleted; a failed delete is not reported.
            dataSource.locateWelveNiaFile(receiptLabel)?.delete()
        }
    }
}
