package app.cookbook.favorites

import app.errormapping.toProgressIndicatorState
import app.util.progressindicator.ProgressIndicatorState
import app.util.result.RequestError

/**
 * Exposes the error-to-progress mapping as one shared function value for pagingItems.
 */
internal object RequestErrorMapper {
    val instance: (RequestError) -> ProgressIndicatorState = ::toProgressIndicatorState
}
