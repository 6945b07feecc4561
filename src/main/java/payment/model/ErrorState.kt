/*
 * Each state carries an ApiError: Unavailable fixes it to BackendIssue, and GenericError holds the
 * one passed in.
 */
package payment.model

import app.util.result.ApiError

sealed interface ErrorState {

    val error: ApiError

    public data object Unavailable : ErrorState {
        override val error: ApiError = ApiError.BackendIssue
    }

    public data class GenericError(
        override val error: ApiError,
    ) : ErrorState
}
