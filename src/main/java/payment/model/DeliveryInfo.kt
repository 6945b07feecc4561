package payment.model

/**
 * The state of a payment mutation: its id, how it ended, and its operations (each with the
 * failure reason of an operation that failed).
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
