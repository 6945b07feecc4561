/*
 * Decides where the enrollment screen leads when the user cancels, based on a saved-state flag,
 * and reports screen views under a fixed page path. Each cancel first records a cancel-activation
 * event, then posts an action for the observing fragment.
 */
package app.enrollment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics9.DctEvents
import app.debitcard.tracking.CancelActivationEvent
import app.helpers.getRequired
import app.lifecycle.observer.SingleEventLiveData
import app.navigation.NavigationRequest
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.tracking6.EventTracker

class EnrollmentViewModel(
    private val enrollmentAnalyticsManager: DctEvents,
    eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ScreenViewProvider {

    private val pageTracker =
        DefaultScreenViewProvider(
            "/bevestig-bestelling/digitale-betaalpas/activeren",
            eventTracker,
        )
    /**
     * Read once at construction from saved state: true sends a cancel back to checkout, false only
     * closes the screen.
     */
    private val enrollmentInCheckout: Boolean =
        savedStateHandle.getRequired("keyEnrollmentInCheckout")
    private val mutableState = SingleEventLiveData<EnrollmentAction>()

    val state: SingleEventLiveData<EnrollmentAction> = mutableState

    /**
     * Screen view data comes from the page tracker built above.
     */
    override val screenViewEvent: NavigationRequest
        get() = pageTracker.screenViewEvent

    override val eventTracker: EventTracker
        get() = pageTracker.eventTracker

    fun emitNavigationTarget() {
        enrollmentAnalyticsManager.eventTracker.track(CancelActivationEvent())

        if (enrollmentInCheckout) {
            mutableState.value = EnrollmentAction.RedirectToCheckout
        } else {
            mutableState.value = EnrollmentAction.CloseEnrollment
        }
    }
}
