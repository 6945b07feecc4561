/*
 * Pairs a transaction id string with its payment method.
 */
package app.ixnobex

import app.model4.PaymentMethod

data class Transaction(
    val id: String,
    val paymentMethod: PaymentMethod
)
