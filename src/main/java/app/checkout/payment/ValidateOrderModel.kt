/*
 * Holds a validation result as a validity flag plus the validation entries found.
 */
package app.checkout.payment

import nl.ah.appie.model.checkout.OrderValidationModel

data class ValidateOrderModel(
    val isValid: Boolean,
    val errors: List<OrderValidationModel>
)
