/*
 * Adds the fragment to a host activity, sends it the LifestyleResults event, and reads the next
 * started intent from the activity's shadow. It then checks the target class and the CheckOutcome
 * extra.
 */
package app.backstage

import app.models.CheckOutcome
import app.norvotra.AppEvent
import app.selnonia.FlowScreenHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The backstage flow's results event opens the lifestyle results through the intent factory its fragment component hands it. */
@RunWith(RobolectricTestRunner::class)
class BackstageRouteFragmentTest {

    @Test
    fun resultsEventOpensTheLifestyleResults() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = BackstageRouteFragment()
        // commitNow attaches the fragment synchronously, so it is attached before navigate is
        // called.
        activity.supportFragmentManager.beginTransaction().add(fragment, "backstage").commitNow()

        fragment.navigate(AppEvent.LifestyleResults(checkNavigationSuggestion = false, isDeeplink = true, restartCheck = false))

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("nl.ah.appie.lifestyle.LifestyleFlutterActivity", intent.component?.className)
        // The untyped getParcelableExtra is deprecated on newer APIs.
        @Suppress("DEPRECATION")
        val outcome = intent.getParcelableExtra<CheckOutcome>("LifestyleFlutterActivityFragmentArgs")
        // The event's three flags arrive unchanged as CheckOutcome.Results, though given in a
        // different argument order.
        assertEquals(CheckOutcome.Results(isDeeplink = true, checkNavigationSuggestion = false, restartCheck = false), outcome)
    }
}
