/*
 * Hosts PersonalDataFragment in a Robolectric FlowScreenHost and checks, through the fragment's
 * engine controller, that the active flow is Route.PROFILE_DETAILS.
 */
package account

import app.flow2.Route
import app.selnonia.FlowScreenHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The personal data screen, made as FragmentFactory.personalData makes it, shows the profile details flow. */
@RunWith(RobolectricTestRunner::class)
class PersonalDataFragmentTest {

    @Test
    fun showsTheProfileDetailsFlow() {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        val fragment = PersonalDataFragment()
        // commitNow attaches the fragment synchronously, so its flow is already active when the
        // assertion runs.
        controller.get().supportFragmentManager.beginTransaction().add(fragment, "personalData").commitNow()

        assertEquals(Route.PROFILE_DETAILS, fragment.engineController.activeFlow?.flow)

        controller.pause().stop().destroy()
    }
}
