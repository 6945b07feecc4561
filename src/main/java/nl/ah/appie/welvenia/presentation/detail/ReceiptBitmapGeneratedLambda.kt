/*
 * Renders the shared receipt PDF from a bitmap through generateReceiptPdfUseCase, using the
 * storeId and transactionMoment that loadReceipt stored in receiptDetails. It re-enables the menu
 * button and returns a SharePdfEvent holding the chosen file.
 */
package nl.ah.appie.welvenia.presentation.detail

import android.graphics.Bitmap
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailViewModel.ReceiptDetailEvent

internal fun WelveNiaDetailViewModel.onReceiptBitmapGenerated(bitmap: Bitmap): ReceiptDetailEvent {
    val file = generateReceiptPdfUseCase.renderReceiptPdf(
        bitmap,
        receiptDetails.storeId,
        receiptDetails.transactionMoment
    )
    // Bytes divided by 1024, so a 150,000-byte file gives 146 and takes the smaller path.
    val sizeMb = file.length() / 1024
    // A PDF of 100 KB or more is rendered again from a bitmap at half size
    val resultFile = if (sizeMb >= 100) {
        val lowSizeBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width.div(2), bitmap
            .height
            .div(2), false)
        generateReceiptPdfUseCase.renderReceiptPdf(
            lowSizeBitmap,
            receiptDetails.storeId,
            receiptDetails.transactionMoment
        )
    } else {
        file
    }
    // Reached on both branches, after the final file exists.
    setMenuButtonEnabled(true)
    return ReceiptDetailEvent.SharePdfEvent(resultFile)
}
