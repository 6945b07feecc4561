/*
 * Issuer selection screen state: loading, a list of payment options to show, or unavailable with
 * an API error.
 */
package app.hilt.fragments2

import app.util.result.ApiError
import payment.model.PaymentOption

sealed interface CardIssuersSelectionState {
    data object Loading : CardIssuersSelectionState
    data class Content(val cardIssuersUseCase: List<PaymentOption>) : CardIssuersSelectionState
    data class Unavailable(val error: ApiError) : CardIssuersSelectionState
}
