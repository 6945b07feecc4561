/*
 * Marks app onboarding as seen in preferences as soon as the view model is created, and exposes a
 * completion event for observers.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import preferences.putBoolean
import app.privacy.injection.PreferencesHolder
import javax.inject.Inject

class OnboardingViewModel @Inject constructor(
    prefs: PreferencesHolder
) : ViewModel() {

    val completion = SingleEventLiveData<Unit>()

    init {
        prefs.preferences.putBoolean("has_seen_app_onboarding", true)
    }
}
