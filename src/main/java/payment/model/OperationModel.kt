/*
 * Transaction and operation ids with an optional PaymentFailureReason.
 */
package payment.model

data class OperationModel(
    val transactionId: String,
    val operationId: String,
    val reason: PaymentFailureReason?,
)
