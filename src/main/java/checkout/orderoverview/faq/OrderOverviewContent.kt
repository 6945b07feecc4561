/*
 * Hands the current value of uiState to FaqScreen, wiring dismissal to the fragment passed as
 * viewModel and the remaining callbacks to its own viewModel.
 */
package checkout.orderoverview.faq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.help.FaqScreen
import content.view.FaqViewState

@Composable
fun OrderOverviewContent(
	viewModel: FaqDialogFragment,
	uiState: State<FaqViewState>,
) {
	FaqScreen(
		uiState.value,
		{ viewModel.dismiss() },
		viewModel.viewModel::showFaqSection,
		viewModel.viewModel::trackCms,
		viewModel.viewModel::showIdealMovie,
	)
}
