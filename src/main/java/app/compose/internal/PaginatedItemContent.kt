/*
 * Picks the placeholder drawn for a DataState. It shows the header when idle with no data, an
 * error view with retry built from the mapped error, or a loading row. Any other case draws
 * nothing.
 */
package app.compose.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.paging.PagingResult.DataState
import app.ui.components.DefaultRow
import app.ui.components.ErrorStateContent
import evteTro.presenter.ProgressIndicatorState

internal class PaginatedItemContent(
  private val pagingState: DataState<Any, Any>,
  private val headerHeight: Dp?,
  private val header: @Composable () -> Unit,
  private val errorStateMapper: (Any) -> ProgressIndicatorState,
  private val onRetryClicked: () -> Unit,
) {

  @Composable
  operator fun invoke() {
    when {

      // Idle with data falls through to the else branch and draws nothing.
      pagingState is DataState.Idle && pagingState.data.data.isEmpty() ->
        showHeader(headerHeight, header)

      pagingState is DataState.Error ->
        ErrorStateContent(
          state = errorStateMapper(pagingState.error),
          retryListener = onRetryClicked,
        )

      pagingState is DataState.Loading -> DefaultRow()

      else -> Unit
    }
  }
}
