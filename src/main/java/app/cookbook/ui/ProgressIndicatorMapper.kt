package app.cookbook.ui

import nl.ah.appie.commonerror.RequestError
import nl.ah.appie.util.progressindicator.ProgressIndicatorState
import progress.toProgressIndicatorState

class ProgressIndicatorMapper : (RequestError) -> ProgressIndicatorState {
    override fun invoke(error: RequestError): ProgressIndicatorState = error.toProgressIndicatorState()

    companion object {
        // Stateless, so one shared instance serves every caller.
        val instance = ProgressIndicatorMapper()
    }
}
