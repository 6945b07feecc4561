package app.profile.flutter

import app.navigation.Screen

/** Logs out and closes the profile. */
class LogoutAction(
    private val viewModel: ProfileFlutterViewModel,
) {
    /**
     * Logging out runs to completion before the close event is posted.
     */
    suspend operator fun invoke() {
        viewModel.logOutUseCase()
        viewModel.navigationEvents.postValue(Screen.CloseProfile)
    }
}
