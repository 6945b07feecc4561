/*
 * Sealed checkout error that holds either a list of order validation models or a wrapped ApiError.
 */
package order.checkout.usecases

import app.util.result.ApiError
import nl.ah.appie.model.checkout.OrderValidationModel

sealed class CheckoutError {
    data class OrderValidation(val validationModels: List<OrderValidationModel>) : CheckoutError()
    data class GenericReason(val requestError: ApiError) : CheckoutError()
}
