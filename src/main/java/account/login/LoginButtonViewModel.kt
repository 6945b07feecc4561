/*
 * Keeps login-button visibility in saved state and exposes a stream of login events for observers.
 */
package account.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import app.privacy.injection.PreferencesHolder
import onboarding.LoginEvent

internal class LoginButtonViewModel(
    savedStateHandle: SavedStateHandle,
    private val prefs: PreferencesHolder
) : ViewModel() {
    /**
     * Bound to the saved-state key, so values survive process recreation; false when absent.
     */
    val loginButtonVisible: MutableLiveData<Boolean> =
        savedStateHandle.getLiveData("showLoginButton", false)

    val loginEvents = SingleEventLiveData<LoginEvent>()
}
