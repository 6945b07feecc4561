/*
 * Holds the receipt API and application context used by the receipt extension functions, plus a
 * reference to the Default dispatcher.
 */
package app.welvenia

import android.app.Application
import kotlinx.coroutines.Dispatchers
import app.receipt2.ReceiptApi

class RemoteDigitalReceiptsDataSource(
    @JvmField val welveNiaApi: ReceiptApi,
    @JvmField val context: Application
) {
    @JvmField
    val ioDispatcher = Dispatchers.Default
}
