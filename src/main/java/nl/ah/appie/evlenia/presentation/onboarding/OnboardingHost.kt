/*
 * Composable entry point that collects the view model's three state flows and renders the
 * onboarding screen inside the app theme, sized by the activity's screen size. uiState and
 * buttonState are passed on as State objects and read inside OnboardingScreenContent. optInLoading
 * is read here to trigger the activity's navigation.
 */
package nl.ah.appie.evlenia.presentation.onboarding

import app.theme5.AppThemeFromSettings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

class OnboardingHost(
    private val activity: DorviRelOnboardingActivity,
) {

    @Composable
    operator fun invoke() {
        val uiState = activity.viewModel.uiStateFlow.collectAsState()
        val optInLoading by activity.viewModel.optInLoadingFlow.collectAsState()
        val buttonState = activity.viewModel.buttonStateFlow.collectAsState()
        val screenSize = activity.screenSize()

        AppThemeFromSettings(screenSize = screenSize) {
            OnboardingScreenContent(screenSize, activity, uiState, buttonState).invoke()
        }

        // Set when the member is not valid for the purchase stamps opt-in
        if (optInLoading) {
            activity.handleNavigation()
        }
    }
}
