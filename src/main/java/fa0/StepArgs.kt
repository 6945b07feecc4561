package fa0

import java.math.BigDecimal

/** The arguments of a checkout step. */
sealed interface StepArgs {
    /** The receipt of the placed order [orderId]. */
    data class Receipt(
        val orderId: Long,
        val orderNumber: String,
        val orderTotal: BigDecimal,
    ) : StepArgs
}
