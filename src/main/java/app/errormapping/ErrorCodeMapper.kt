package app.errormapping

import evteTro.presenter.ProgressIndicatorState
import app.util.result.ApiError

/**
 * Exhaustive when over ApiError; unknown failures collapse to the generic ERROR state rather than
 * a specific one.
 */
fun ApiError.toErrorCode(): ProgressIndicatorState = when(this) {
    ApiError.BackendIssue -> ProgressIndicatorState.ERROR_BACKEND_ISSUE
    ApiError.BackendUnavailable -> ProgressIndicatorState.ERROR_BACKEND_UNAVAILABLE
    ApiError.NoConnection -> ProgressIndicatorState.ERROR_NO_CONNECTION
    ApiError.UnknownError -> ProgressIndicatorState.ERROR
}

/**
 * The mapping of this file under the object name its callers use.
 */
object ErrorCodeMapper {

    @JvmStatic
    fun toErrorCode(error: ApiError): ProgressIndicatorState = error.toErrorCode()
}
