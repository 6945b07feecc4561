package nl.ah.appie.listlogic.order

import app.checkout.model.ValidationOrderLineModel
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.model.checkout.OrderValidationModel

/**
 * An exception wrapping a list of [OrderValidationModel]s.
 */
class OrderValidationException(val errors: List<OrderValidationModel>) : RequestException(
    errors.joinToString(separator = ", ", transform = { it.toString() })
) {
    // Convenience for a single validation error; the message then holds just that error's text.
    constructor(error: OrderValidationModel) : this(listOf(error))

    /** The order's lines that failed the availability check (the failed checks' lines). */
    val unavailableLists: List<ValidationOrderLineModel>
        get() = errors.filterIsInstance<OrderValidationModel.OrderAtpFailed>().flatMap { it.orderLines }

    companion object {
        const val DEFAULT_ERROR_CODE = 0
    }
}
