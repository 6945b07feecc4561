/*
 * Converts an ApiError into a ProgressIndicatorState through toErrorCode; the companion holds one
 * shared instance for reuse.
 */
package app.cookbook.ui

import app.errormapping.toErrorCode
import app.util.result.ApiError
import evteTro.presenter.ProgressIndicatorState

class ProgressIndicatorMapper : (ApiError) -> ProgressIndicatorState {
    override fun invoke(error: ApiError): ProgressIndicatorState = error.toErrorCode()

    companion object {
        val instance = ProgressIndicatorMapper()
    }
}
