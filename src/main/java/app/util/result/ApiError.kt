package app.util.result

/**
 * Why a backend call failed.
 */
sealed interface ApiError {
    data object BackendIssue : ApiError
    data object BackendUnavailable : ApiError
    data object NoConnection : ApiError
    data object UnknownError : ApiError
}
