/*
 * Maps an API error to a progress indicator state by delegating to toErrorCode.
 */
package app.brand.ui

import app.errormapping.toErrorCode
import app.util.result.ApiError
import evteTro.presenter.ProgressIndicatorState

object RequestErrorProgressMapper : (ApiError) -> ProgressIndicatorState {
    override operator fun invoke(p1: ApiError): ProgressIndicatorState = p1.toErrorCode()
}
