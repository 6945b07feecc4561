package order.checkout.usecases

import app.checkout.payment.CheckoutFailure
import app.checkout.payment.GetReceiptEvent
import app.checkout.payment.ReceiptModel
import app.checkout.payment.WalletChoices
import app.checkout.payment.WalletOptions
import app.performance.ActionTracker
import result.Result2 as Result
import checkout.DefaultCheckOutRepository

class GetReceiptUseCase(
    private val checkOutRepository: DefaultCheckOutRepository,
    private val performanceActionMonitor: ActionTracker,
) {

    suspend operator fun invoke(
        branchId: Long,
        walletOptions: WalletOptions,
        walletChoices: WalletChoices,
    ): Result<CheckoutFailure, ReceiptModel> {
        // The action is started before any repository call so its timing covers both steps.
        performanceActionMonitor.startAction(event = GetReceiptEvent)

        val result = checkOutRepository.validateOrder(branchId)
            .flatMap {
                checkOutRepository.getReceipt(branchId, walletOptions, walletChoices)
            }
            .onFailure {
                // Either step failing is reported once here, after which the action is still
                // finished below.
                performanceActionMonitor.reportError(
                    event = GetReceiptEvent,
                )
            }

        // This runs on success and on failure alike, so every started action gets finished.
        performanceActionMonitor.finishAction(event = GetReceiptEvent)

        return result
    }
}
