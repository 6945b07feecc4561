/*
 * Models an activation result: Success carries a balance, and only the ConnectionIssue failure
 * carries an ApiError.
 */
package app.activation

import app.util.result.ApiError

sealed interface ActivationStatus {

    data class Success(
        val balance: Int,
    ) : ActivationStatus

    sealed interface Failure : ActivationStatus {
        data object NotOptedIn : Failure

        data object AuthenticationRequired : Failure

        data class ConnectionIssue(
            val error: ApiError,
        ) : Failure

        data object Unknown : Failure
    }
}
