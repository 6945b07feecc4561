/*
 * Ways a pickup point details lookup fails: an API error, or no point.
 */
package checkin.domain.usecase

import app.util.result.ApiError

sealed interface PupDetailsResult {
    data class Error(
        val error: ApiError
    ) : PupDetailsResult

    data object PupNotFound : PupDetailsResult
}
