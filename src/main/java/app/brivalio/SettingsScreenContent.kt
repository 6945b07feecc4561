/*
 * Renders the info sheet from the current view data and turns its close and button presses into
 * actions posted on the fragment's viewModel.
 */
package app.brivalio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.session.putBoolean
import androidx.compose.ui.Modifier
import app.ui.dialog3.InfoSheetContent
import app.ui.payment.PageAction
import app.ui.payment.BrivaLioViewData

@Composable
fun SettingsScreenContent(state: State<BrivaLioViewData>, viewModel: BrivaLioFragment) {
  InfoSheetContent(
    modifier = Modifier,
    viewData = state.value,
    onClosePressed = remember(viewModel.viewModel) {
      {
        // Writes the dismissal flag before posting Close; both lambdas are remembered per
        // viewModel.viewModel, so recompositions reuse them.
        putBoolean(viewModel.viewModel.prefs.sharedPreferences, "b2b_payments_dismissed", true)
        viewModel.viewModel.mutableActions.post(PageAction.Close)
      }
    },
    onButtonPressed = remember(viewModel.viewModel) {
      {
        viewModel.viewModel.mutableActions.post(PageAction.OpenUrl())
      }
    }
  )

}
