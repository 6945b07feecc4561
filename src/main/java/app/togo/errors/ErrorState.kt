/*
 * Shows the view model's load state: a full-screen loading indicator while loading, a connection
 * screen wired to the view model's close, done and retry handlers on error, and nothing when the
 * state is null.
 */
package app.togo.errors

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.propositions.ConnectionScreen
import app.ui.components.LoadingIndicator as LoadingOverlay
import nl.ah.appie.togo.presentation.LoadState
import nl.ah.appie.togo.presentation.ToGoPreliminaryChecksViewModel

@Composable
fun ErrorState(
  viewModel: ToGoPreliminaryChecksViewModel
) {
  val state by viewModel.state.collectAsState()

  // Binding to a local val allows the smart cast to Error, which a delegated property does not.
  when (val current = state) {
    is LoadState.Loading -> LoadingOverlay(Modifier.fillMaxSize())
    is LoadState.Error -> ConnectionScreen(
      type = current.type,
      onCloseButtonClick = viewModel::onErrorCloseClick,
      onDoneButtonClick = viewModel::onErrorDoneClick,
      onErrorRetryClick = viewModel::onErrorRetryClick
    )
    null -> Unit
  }
}
