/*
 * Adds the inactive-subscription fragment to FlowScreenHost and feeds it routes directly, checking
 * which activity, if any, each one starts.
 */
package app.selnonia

import app.norvotra.AppEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inactive-subscription flow screen: its flow's main-screen route opens the main screen, other routes open nothing. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionInactiveFragmentTest {

    @Test
    fun theMainScreenRouteOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = SubscriptionInactiveFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "inactive").commitNow()

        // Login stands in for any other route: handling it must start nothing.
        fragment.onRouteSelected(AppEvent.Login)
        assertNull(shadowOf(activity).nextStartedActivity)

        fragment.onRouteSelected(AppEvent.MainScreen)
        // Only the component is compared. The expected intent comes from the fragment's own
        // activityIntentFactory, and its extras are not checked.
        assertEquals(fragment.activityIntentFactory.createMainIntent().component, shadowOf(activity).nextStartedActivity.component)
    }
}
