/*
 * Failure cases: a wrapped ApiError, a failed goal mutation, or an unknown operation result.
 */
package dorvirel.repository

import app.util.result.ApiError

sealed interface DorviRelError {
    data class CommonError(val error: ApiError) : DorviRelError
    data object GoalMutationFailed : DorviRelError
    data object UnknownOperationResult : DorviRelError
}
