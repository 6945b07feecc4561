/*
 * Chooses what to show for the current enrollment view state: the loading placeholder, an error
 * view with retry, or the finished result. Each callback goes unchanged to the branch that uses
 * it; onErrorRetryClicked reaches only the error view.
 */
package app.ui3

import androidx.compose.runtime.Composable
import app.ui.components.ProgressIndicator
import app.debitcard.enrollment.EnrollmentViewModel
import app.errormapping.ErrorCodeMapper
import app.label.text.RawString as DisplayText

// Sample card alias
private val sampleCardAlias = DisplayText("**** 1337")

@Composable
fun ResultHost(
    viewData: EnrollmentViewModel.ViewState,
    onErrorRetryClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onPrimaryButtonClicked: () -> Unit,
    onSecondaryButtonClicked: () -> Unit,
) {

    when (viewData) {
        EnrollmentViewModel.ViewState.Loading -> LoadingContent()
        is EnrollmentViewModel.ViewState.Error -> {
            // The request error is turned into an error code by ErrorCodeMapper, and that code
            // plus the retry callback drive ProgressIndicator.
            ProgressIndicator(
                state = ErrorCodeMapper.toErrorCode(viewData.requestError),
                onRetryClicked = onErrorRetryClicked,
            )
        }

        is EnrollmentViewModel.ViewState.EnrollmentFinished -> ResultContent(
            viewData = viewData,
            onCloseClicked = onCloseClicked,
            onPrimaryButtonClicked = onPrimaryButtonClicked,
            onSecondaryButtonClicked = onSecondaryButtonClicked,
        )
    }
}
