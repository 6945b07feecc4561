/*
 * Payment state: an optional next action, transactions and the DeliveryInfo mutation.
 */
package payment.model

data class PaymentModel(
    val action: PaymentAction?,
    val paymentId: String,
    val transactions: List<TransactionModel>,
    val mutation: DeliveryInfo,
)
