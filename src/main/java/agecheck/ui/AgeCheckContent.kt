/*
 * Renders the age check screen from the current view data and passes it three callbacks bound to
 * the fragment's view model. The first stores the checkbox choice and hides the error, the second
 * dismisses the sheet, and the third handles confirmation.
 */
package agecheck.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.agecheck.AgeCheckFormViewData
import nl.ah.appie.order.checkout.agecheck.ui.AgeCheckAction
import ageverification.ui.AgeCheckScreen

@Composable
internal fun AgeCheckContent(viewDataState: State<AgeCheckFormViewData>, fragment: AgeCheckFragment) {
    val viewData = viewDataState.value
    val viewModel = fragment.viewModel
    AgeCheckScreen(
        Modifier, viewData,
        { checked ->
            viewModel.ageCheckState.value =
                viewModel.ageCheckState.value.copy(ageChecked = checked, showErrorMessage = false)
        },
        { fragment.dismiss() },
        {
            val state = viewModel.ageCheckState.value
            // The state is read when the user taps. If the box is unchecked, the sheet stays open
            // and shows the error.
            if (state.ageChecked) {
                viewModel.eventChannel.post(AgeCheckAction.AgeCheckConfirmed)
            } else {
                viewModel.ageCheckState.value = state.copy(showErrorMessage = true)
            }
        }
    )
}
