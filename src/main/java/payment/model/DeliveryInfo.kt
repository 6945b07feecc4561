package payment.model

/**
 * The state of a payment mutation: its id, how it ended, and one entry per operation it ran.
 */
data class DeliveryInfo(
    val mutationId: String,
    val status: Status,
    val operations: List<OperationModel>,
) {
    enum class Status {
        SUCCESS,
        ERROR,
        UNKNOWN,
    }
}
