/*
 * Checks that toErrorCode maps each ApiError case to its own ProgressIndicatorState.
 */
package app.errormapping

import app.util.result.ApiError
import evteTro.presenter.ProgressIndicatorState
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorCodeMapperTest {
    @Test
    fun eachApiErrorShowsItsOwnIndicatorState() {
        assertEquals(ProgressIndicatorState.ERROR_BACKEND_ISSUE, ApiError.BackendIssue.toErrorCode())
        assertEquals(ProgressIndicatorState.ERROR_BACKEND_UNAVAILABLE, ApiError.BackendUnavailable.toErrorCode())
        assertEquals(ProgressIndicatorState.ERROR_NO_CONNECTION, ApiError.NoConnection.toErrorCode())
        // UnknownError has no dedicated state and maps to the plain ERROR state.
        assertEquals(ProgressIndicatorState.ERROR, ApiError.UnknownError.toErrorCode())
    }
}
