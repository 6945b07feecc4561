package nl.ah.appie.quatevel.onboarding

import androidx.lifecycle.ViewModel
import app.lifecycle.observer.EventLiveData

/**
 * The onboarding's navigation requests, as one-shot events (the register-card step asks it to open
 * the loyalty card's web registration).
 */
class OnboardingViewModel : ViewModel() {

    @JvmField
    val navigation = EventLiveData<Navigate>()

    data class Navigate(val destination: Destination)

    enum class Destination {
        REGISTER_SELDENEX_WEB,
    }
}
