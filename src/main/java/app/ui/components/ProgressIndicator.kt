package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import evteTro.presenter.ProgressIndicatorState

/**
 * The screens' loading and error slot, as the progress indicator view shows its states: a spinner
 * while loading; for an error, the view's texts and image for that error with a retry button;
 * nothing when empty or hidden.
 */
@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    state: ProgressIndicatorState = ProgressIndicatorState.LOADING,
    onRetryClicked: () -> Unit = {},
) {
    when (state) {
        ProgressIndicatorState.LOADING -> Box(modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        ProgressIndicatorState.EMPTY, ProgressIndicatorState.HIDDEN -> Unit
        else -> {
            // As the view: no connection has its own texts; the backend being unavailable has its
            // own title and image; any other error reads as a backend issue.
            val title = when (state) {
                ProgressIndicatorState.ERROR_NO_CONNECTION -> R.string.no_connection_title
                ProgressIndicatorState.ERROR_BACKEND_UNAVAILABLE -> R.string.backend_too_busy_title
                else -> R.string.backend_issue_title
            }
            val message = if (state == ProgressIndicatorState.ERROR_NO_CONNECTION) {
                R.string.no_connection_message
            } else {
                R.string.backend_issue_message
            }
            val image = if (state == ProgressIndicatorState.ERROR_BACKEND_UNAVAILABLE) {
                R.drawable.ic_maintenance_large
            } else {
                R.drawable.ic_shoppingbag_sad
            }
            AppieError(
                message = stringResource(message),
                modifier = modifier,
                image = painterResource(image),
                title = stringResource(title),
                actions = {
                    PrimaryButton(onClick = onRetryClicked) {
                        Text(stringResource(R.string.action_retry))
                    }
                },
            )
        }
    }
}
