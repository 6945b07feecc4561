/*
 * Binds SolnoToViewModel's live view state to the consent layout. The header goes in the content
 * slot, the action sheet in the bottom bar and the shared title bar on top. The buttons call
 * straight into the view model.
 */
package app.compose6

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.AppieSurface
import app.ui.theme3.ThemeLocals
import solnoto.SolnoToViewModel

@Composable
public fun ConsentRoute(
  modifier: Modifier = Modifier,
  viewModel: SolnoToViewModel = hiltViewModel(),
) {
  // observeAsState yields null until the LiveData first emits, so nothing is drawn before the
  // first state arrives.
  val data = viewModel.viewState.observeAsState().value
  if (data != null) {
    // The header's bottom padding uses the bottom inset that the surface passes to its content
    // lambda, while start, top and end use theme spacings.
    AppieSurface(
      modifier = modifier.fillMaxSize(),
      topBar = ComposableSingletons.topContentHeader,
      bottomBar = {
        ConsentScreen(
          data = data,
          onTermsClicked = viewModel::onTermsClicked,
          onConfirmClicked = viewModel::onConfirmClicked,
          onCancelClicked = viewModel::onCancelClicked,
        )
      },
      content = {
        ConsentHeader(
          modifier = Modifier.padding(
            start = ThemeLocals.spacings.current.large,
            top = ThemeLocals.spacings.current.medium,
            end = ThemeLocals.spacings.current.large,
            bottom = it.calculateBottomPadding(),
          ),
          data = data,
        )
      },
    )
  }
}
