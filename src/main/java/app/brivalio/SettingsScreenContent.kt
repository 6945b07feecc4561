package app.brivalio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.session.putBoolean
import app.ui.dialog3.InfoSheet
import app.ui.payment.PageAction
import app.ui.payment.BrivaLioViewData

@Composable
fun SettingsScreenContent(state: State<BrivaLioViewData>, viewModel: FragmentType) {
  InfoSheet.InfoSheetContent(
    data = state.value,
    onClose = remember(viewModel.viewModel) {
      {
        // The dismissal is logged before the close action is sent.
        putBoolean(viewModel.viewModel.prefs, "b2b_payments_dismissed", true)
        viewModel.viewModel.mutableActions.send(PageAction.Close)
      }
    },
    onButtonPress = remember(viewModel.viewModel) {
      {
        // Unlike closing, pressing the button logs no event.
        viewModel.viewModel.mutableActions.send(PageAction.OpenUrl())
      }
    }
  )

}
