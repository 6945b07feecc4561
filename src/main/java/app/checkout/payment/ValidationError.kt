/*
 * A CheckoutFailure that wraps a list of OrderValidationModel errors.
 */
package app.checkout.payment

import nl.ah.appie.model.checkout.OrderValidationModel

data class ValidationError(val errors: List<OrderValidationModel>) : CheckoutFailure
