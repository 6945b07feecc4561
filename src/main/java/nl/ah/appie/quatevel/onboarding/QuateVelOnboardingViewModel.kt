package nl.ah.appie.quatevel.onboarding

import androidx.lifecycle.ViewModel
import app.lifecycle.observer.EventLiveData
import app.prefs.PreferencesHolder
import app.tracking6.EventTracker

/**
 * The state of the personal offers onboarding: which step the activity shows, as one-shot events.
 */
class QuateVelOnboardingViewModel(
    val authState: AuthState,
    val repository: PreferencesHolder,
    val events: EventTracker,
) : ViewModel() {

    val screenState = EventLiveData<Event>()

    /**
     * Marks the onboarding as seen, so it is not shown again unless forced, and ends the flow.
     */
    fun finishOnboarding() {
        repository.preferences.edit().putBoolean(KEY_BONUS_BOX_ONBOARDING_ACTIVE, false).apply()
        screenState.postEvent(Event(Step.FINISHED))
    }

    /**
     * Back from the login or registration screen the activity opened: the flow goes on to enabling
     * personal offers.
     */
    fun onActivityResultReceived() {
        screenState.postEvent(Event(Step.ENABLE_OFFERS))
    }

    /**
     * Personal offers are on: the last step is done, so the onboarding ends.
     */
    fun onPersonalOffersEnabled() {
        finishOnboarding()
    }

    /**
     * The steps of the flow, in the order the activity's event handler matches them.
     */
    enum class Step {
        ENABLE_OFFERS,
        LOGIN,
        ONBOARDING,
        FINISHED,
        REGISTER_CARD,
    }

    data class Event(val step: Step)

    fun interface AuthState {
        fun current(): State
    }

    /** [forceOnboarding] shows the onboarding even when it was seen before. */
    data class State(val forceOnboarding: Boolean)

    companion object {
        const val KEY_BONUS_BOX_ONBOARDING_ACTIVE = "bonus_box_onboarding_active"
    }
}
