/*
 * Reads the parameters of the OnboardingScreenEvent objects. The login step must be a
 * component-interaction view with reference "login" in its section, and it must be identified as a
 * screen view with no identifier. The test also checks that TrackedItemList refuses a step it
 * already holds.
 */
package app.quatevel.tracking

import app.tracking6.TrackedItemList
import my.AnalyticsEvent
import my.EventParamKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import tracking.AnalyticsEventType

/** The onboarding modal's two steps: a view of the modal, told apart by reference, each a screen view once. */
class OnboardingScreenEventTest {

    /**
     * single throws if the key is missing or repeated, so each lookup also checks that the event
     * carries that key exactly once.
     */
    private fun OnboardingScreenEvent.param(key: EventParamKey): Any? = params.single { it.key == key }.value

    @Test
    fun theLoginStepIsAViewOfTheOnboardingModalReferencedAsLogin() {
        val event = OnboardingScreenEvent.LoginScreenEvent

        assertEquals(AnalyticsEvent.COMPONENT_INTERACTION, event.name)
        assertEquals("view", event.param(EventParamKey.COMPONENT_ACTION))
        assertEquals("login", event.param(EventParamKey.COMPONENT_REFERENCE))
        assertEquals("mijn bonus box", event.param(EventParamKey.COMPONENT_SECTION))
        // The identifier source is SCREEN_VIEW, and no identifier of its own is set.
        assertEquals(AnalyticsEventType.SCREEN_VIEW, event.getIdentifierSource())
        assertNull(event.getIdentifier())
    }

    @Test
    fun aStepAlreadyTrackedIsNotTrackedAgain() {
        val tracked = TrackedItemList()

        // The first add stores the step; its return value is not checked.
        tracked.addIfAbsent(OnboardingScreenEvent.ActivateBonusScreenEvent)

        // A second add of the same object returns false, because the list already holds it.
        assertFalse(tracked.addIfAbsent(OnboardingScreenEvent.ActivateBonusScreenEvent))
        // The activate step is told apart from the login step by its reference value.
        assertEquals("activate bonus", OnboardingScreenEvent.ActivateBonusScreenEvent.param(EventParamKey.COMPONENT_REFERENCE))
    }
}
