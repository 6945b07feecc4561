package app.login

import app.member.holder.IsLoggedOutUseCase
import app.privacy.injection.PreferencesHolder

/**
 * Groups the dependencies needed to check the member login state.
 */
class MemberLoginState(
    val isMemberLoggedInUseCase: IsLoggedOutUseCase,
    val prefs: PreferencesHolder,
)
