package app.subscription.models

/**
 * The payment that subscribing to a bundle starts: its id, its status and the page the member is
 * sent to to pay.
 */
data class PaymentModel(
    val id: String,
    val status: PaymentStatus,
    val redirectUrl: String,
) {
    enum class PaymentStatus {
        CANCELLED,
        COMPLETED,
        EXPIRED,
        FAILURE,
        NEW,
        OPEN,
    }
}
