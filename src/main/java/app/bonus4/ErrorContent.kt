/*
 * Chooses which error view to show for a paging result: a dedicated view for a too-early error,
 * and a generic retryable error view for everything else.
 */
package app.bonus4

import androidx.compose.runtime.Composable
import app.navigation.destinations.BonusItem
import app.paging.PagingResult
import app.navigation.destinations.TooEarlyException
import evteTro.presenter.ProgressIndicatorState

@Composable
fun ErrorContent(
    result: PagingResult<BonusItem, Throwable>,
    indicatorState: ProgressIndicatorState,
    onRetryClicked: () -> Unit,
) {
    // The safe cast yields null for any result that is not an error state, which makes error null
    // and sends it to the generic branch.
    val errorState = result as? PagingResult.NonDataState.ErrorState
    when (val error = errorState?.error) {
        is TooEarlyException ->
            TooEarlyError(throwable = error)

        else ->
            showErrorState(
                throwable = null,
                state = indicatorState,
                onRetryClicked = onRetryClicked
            )
    }
}
