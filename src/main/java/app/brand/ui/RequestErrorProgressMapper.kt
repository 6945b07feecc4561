package app.brand.ui

import app.commonerror.RequestError
import app.errormapping.toProgressIndicatorState
import app.util.progressindicator.ProgressIndicatorState

/**
 * Lets the shared error-to-indicator conversion be passed wherever a (RequestError) ->
 * ProgressIndicatorState function is expected.
 */
object RequestErrorProgressMapper : (RequestError) -> ProgressIndicatorState {
    override operator fun invoke(p1: RequestError): ProgressIndicatorState = toProgressIndicatorState(p1)
}
