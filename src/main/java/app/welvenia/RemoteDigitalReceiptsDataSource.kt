package app.welvenia

import app.concurrent.SharedDefaults
import app.receipt2.ReceiptApi

/**
 * Wraps the receipt API; the continuation functions are extensions on this class.
 */
class RemoteDigitalReceiptsDataSource(
    @JvmField val welveNiaApi: ReceiptApi
) {
    @JvmField
    val ioDispatcher = SharedDefaults.defaultDispatcher
}
