package app.profile.flutter

import app.navigation.Screen

/** After registration, shows the premium take-over when it applies, otherwise closes the profile. */
class UserRegisteredHandler(
    private val viewModel: ProfileFlutterViewModel,
) {
    suspend operator fun invoke() {
        // Either the take-over page is shown or the profile closes, never both.
        if (viewModel.shouldShowPremiumOnboardingTakeOverUseCase.shouldShowPremiumOnboardingTakeOver()) {
            viewModel.profilePageState.postValue(ProfileDestination.PremiumTakeOverDestination)
        } else {
            viewModel.navigationEvents.postValue(Screen.CloseProfile)
        }
    }
}
