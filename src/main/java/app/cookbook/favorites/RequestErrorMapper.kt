/*
 * Exposes ApiError.toErrorCode as a function value, passed as the grid's paging error mapper.
 */
package app.cookbook.favorites

import app.errormapping.toErrorCode
import app.util.result.ApiError
import evteTro.presenter.ProgressIndicatorState

internal object RequestErrorMapper {
    val instance: (ApiError) -> ProgressIndicatorState = ApiError::toErrorCode
}
