/*
 * Deletes one receipt by passing its id to the receipt API, returning nothing.
 */
package app.welvenia

internal suspend fun RemoteDigitalReceiptsDataSource.deleteReceiptContinuation(receiptId: String) {
    this.welveNiaApi.deleteReceipt(receiptId)
}
