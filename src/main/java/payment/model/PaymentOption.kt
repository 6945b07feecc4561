package payment.model

/**
 * A bank (issuer) the user can pick for a payment method; [directUrl] is empty when the issuer
 * has none.
 */
data class PaymentOption(
    val id: String,
    val logoUrl: String?,
    val name: String,
    val directUrl: String,
    val isTopChoice: Boolean,
    val status: Status,
) {
    enum class Status {
        STABLE,
        DISRUPTED,
    }
}
