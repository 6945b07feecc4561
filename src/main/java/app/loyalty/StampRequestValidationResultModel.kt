/*
 * Carries a stamp request's validity flag and a nullable share error reason.
 */
package app.loyalty

import app.model4.StampShareErrorReason

data class StampRequestValidationResultModel(
    val isValid: Boolean,
    val errorReason: StampShareErrorReason?,
)
