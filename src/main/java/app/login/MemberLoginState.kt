package app.login

import app.member.holder.IsLoggedOutUseCase
import app.privacy.injection.PreferencesHolder
import onboarding.OnboardingType

/**
 * Groups the dependencies needed to check the member login state.
 */
class MemberLoginState(
    val isMemberLoggedInUseCase: IsLoggedOutUseCase,
    val prefs: PreferencesHolder,
) {
    /**
     * A logged-out member who has not seen the app onboarding (OnboardingViewModel marks it seen)
     * gets it first.
     */
    operator fun invoke(): OnboardingType =
        if (isMemberLoggedInUseCase.isLoggedOut() && !prefs.preferences.getBoolean("has_seen_app_onboarding", false)) {
            OnboardingType.Onboarding
        } else {
            OnboardingType.SkipOnboarding
        }
}
