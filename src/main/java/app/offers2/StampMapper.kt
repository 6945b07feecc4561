/*
 * Flattens the GartaTec gift transfer mutation response into a StampTransferResult and copies
 * status, error message and error reason as they are.
 */
package app.offers2

import app.graphql3.TransferGartaTecGiftMutation
import app.loyalty.StampTransferResult

class StampMapper : (TransferGartaTecGiftMutation.Data, List<Any?>) -> StampTransferResult {
    override fun invoke(
        response: TransferGartaTecGiftMutation.Data,
        error: List<Any?>
    ): StampTransferResult {
        val transaction = response.gartaTecGiftTransfer
        // Without a result or balance change, the new, old and change balances all become 0, so
        // the model always carries numbers.
        return StampTransferResult(
            status = transaction.status,
            errorMessage = transaction.errorMessage,
            errorReason = transaction.errorReason,
            updatedBalance = transaction.result?.balanceChange?.new ?: 0,
            previousBalance = transaction.result?.balanceChange?.old ?: 0,
            change = transaction.result?.balanceChange?.change ?: 0
        )
    }
}
