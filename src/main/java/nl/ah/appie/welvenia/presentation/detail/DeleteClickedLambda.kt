/*
 * Passes the view model's transactionId to deleteReceiptUseCase.saveReceipt, then returns
 * DeletedReceiptEvent once that suspending call has finished.
 */
package nl.ah.appie.welvenia.presentation.detail

import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailViewModel.ReceiptDetailEvent

internal suspend fun WelveNiaDetailViewModel.onDeleteClicked(): ReceiptDetailEvent {
    deleteReceiptUseCase.saveReceipt(transactionId)
    return ReceiptDetailEvent.DeletedReceiptEvent
}
