/*
 * Renders the opt-in screen in Compose from the view model's uiState, drawing nothing while the
 * state is None. Once propositions exist, it reports the view through onViewed and wires the
 * screen's click callbacks to the view model's handlers.
 */
package app.tortalin.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.utils.ScreenViewEffectOnViewed
import app.windowsize.ScreenSize as ViewEnvironment
import app.propositions.OptInScreen

internal class OptInContent(
    private val fragment: OptInDialogFragment,
    private val environment: ViewEnvironment,
) {

    @Composable
    fun Content() {
        val viewModel = fragment.viewModel

        val state by viewModel.uiState.collectAsStateWithLifecycle()

        // None means no status has arrived yet.
        if(state == OptInState.None){
            return
        }
        // Any state other than None or OptIn throws here.
        if(state !is OptInState.OptIn){
            throw NoWhenBranchMatchedException()
        }

        // The callback calls onViewed, which rebuilds the proposition list into uiState.
        ScreenViewEffectOnViewed {
            viewModel.onViewed()
        }

        val propositions = (state as? OptInState.OptIn)?.propositions ?: emptyList()

        OptInScreen(
            screenSize = environment,
            propositions = propositions,
            termsText = viewModel.actionModel.termsAndConditionsUrl,
            onOptInClicked = viewModel::onOptInClicked,
            onTermsAndConditionsButtonClick = viewModel::onTermsAndConditionsButtonClick,
            onBackButtonClick = viewModel::onBackButtonClick,
        )
    }
}
