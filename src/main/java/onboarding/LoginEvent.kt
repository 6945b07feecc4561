package onboarding

/** What the loyalty card onboarding's login asks of its activity (SeldeNexOnboardingActivity.onReceive). */
sealed class LoginEvent {
    /** The member signed in: the onboarding's result is OK. */
    data object Login : LoginEvent()

    /** The member left the login: the onboarding closes. */
    data object Cancel : LoginEvent()
}
