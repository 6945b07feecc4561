/*
 * Carries one flag telling whether a payment request is valid.
 */
package payment

data class PaymentRequestStatus(
    val isValid: Boolean,
)
