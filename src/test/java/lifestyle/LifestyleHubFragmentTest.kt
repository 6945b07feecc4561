/*
 * Adds LifestyleHubFragment to a running FlowScreenHost activity, sends it an advice event and
 * inspects the next started intent through Robolectric's activity shadow.
 */
package lifestyle

import app.models.CheckOutcome
import app.norvotra.AppEvent
import app.selnonia.FlowScreenHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lifestyle hub's routes open the lifestyle screen through the intent factory its fragment component hands it. */
@RunWith(RobolectricTestRunner::class)
class LifestyleHubFragmentTest {

    @Test
    fun adviceRouteOpensTheLifestyleScreenOnItsAdvicePath() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = LifestyleHubFragment()
        // commitNow attaches the fragment synchronously, so navigate below runs on an attached
        // fragment.
        activity.supportFragmentManager.beginTransaction().add(fragment, "hub").commitNow()

        fragment.navigate(AppEvent.LifestyleAdvice(checkNavigationSuggestion = false, isDeeplink = true, path = "sleep"))

        // This is the intent the fragment asked to start, which Robolectric records instead of
        // launching.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("nl.ah.appie.lifestyle.LifestyleFlutterActivity", intent.component?.className)
        // The typed form of getParcelableExtra is deprecated, so the untyped call needs this
        // suppression.
        @Suppress("DEPRECATION")
        val outcome = intent.getParcelableExtra<CheckOutcome>("LifestyleFlutterActivityFragmentArgs")
        // All three fields of the event reach the extra unchanged.
        assertEquals(CheckOutcome.Advice(isDeeplink = true, checkNavigationSuggestion = false, path = "sleep"), outcome)
    }
}
