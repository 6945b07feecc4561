package errors

import app.errormapping.toErrorCode
import app.http.NetworkErrors
import evteTro.presenter.ProgressIndicatorState

/**
 * Maps a failure to the progress indicator state a screen shows for it, through the app's
 * network error kinds.
 */
object ErrorMapper {

    fun map(cause: Throwable): ProgressIndicatorState = with(NetworkErrors) { cause.toApiError() }.toErrorCode()
}
