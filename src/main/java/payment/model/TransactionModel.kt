/*
 * Links a transaction id to the payment method it used.
 */
package payment.model

data class TransactionModel(
    val id: String,
    val paymentMethod: PaymentMethod
)
