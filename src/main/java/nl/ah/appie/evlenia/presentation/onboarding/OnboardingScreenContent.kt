/*
 * Binds the onboarding screen to the activity and its view model. It reads the two State objects
 * by delegation inside invoke, so the composable recomposes when uiState or buttonState changes.
 * Each screen callback goes straight to a view model method, except close, which finishes the
 * activity. The scope parameter is the screen size handed to OnboardingScreen.
 */
package nl.ah.appie.evlenia.presentation.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import app.ui.components.CampaignInfo
import app.benefit.OnboardingScreen
import app.windowsize.ScreenSize

class OnboardingScreenContent(
    private val scope: ScreenSize,
    private val activity: DorviRelOnboardingActivity,
    private val uiState: State<OnboardingUiState>,
    private val buttonState: State<CampaignInfo>,
) {
    @Composable
    operator fun invoke() {
        val optInState by uiState
        val buttonStateValue by buttonState
        OnboardingScreen(
            screenSize = scope,
            viewState = optInState,
            progressButtonViewData = buttonStateValue,
            onCloseClick = activity::finish,
            onTermsClick = activity.viewModel::onTermsClick,
            onPrivacyClick = activity.viewModel::onPrivacyClick,
            onOptInClick = activity.viewModel::onOptInClick,
            onRetryClick = activity.viewModel::onRetryOptInClick,
            onFaqInteraction = activity.viewModel::onFaqInteraction,
            onSuccessScreenDisplayed = activity.viewModel::onSuccessDisplayed,
            onToOverviewClicked = activity.viewModel::onOverviewClicked,
        )
    }
}
