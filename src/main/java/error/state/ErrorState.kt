/*
 * Maps each error case to the progress indicator state shown on screen; HttpNotFound is shown as
 * EMPTY rather than as an error.
 */
package error.state

import evteTro.presenter.ProgressIndicatorState

sealed class ErrorState(val errorType: ProgressIndicatorState) {
    data object NoConnection : ErrorState(ProgressIndicatorState.ERROR_NO_CONNECTION)
    data object HttpNotFound : ErrorState(ProgressIndicatorState.EMPTY)
    data object TechnicalError : ErrorState(ProgressIndicatorState.ERROR_BACKEND_ISSUE)

    /*
    Shows the generic error state.
     */
    data object GeneralError : ErrorState(ProgressIndicatorState.ERROR)
}
