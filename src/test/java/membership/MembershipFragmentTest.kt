/*
 * Hosts MembershipFragment in an activity that passes component requests on to the application and
 * records each child fragment it is told about. The test checks that the fragment starts the
 * premium status flow on its engine controller. It then selects the personal offers route and
 * checks the screen the host received.
 */
package membership

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di2.AppComponent
import app.flow2.Route
import app.fragment.insets.FragmentInsetsListener
import app.norvotra.AppEvent
import app.draderex.QuateVelFragment
import dagger.hilt.internal.GeneratedComponentManager
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The membership route shows the premium status flow, whose routes open the app's screens on the tab. */
@RunWith(RobolectricTestRunner::class)
class MembershipFragmentTest {

    class Host : AppCompatActivity(), GeneratedComponentManager<Any>, FragmentInsetsListener {
        val shown = mutableListOf<Fragment>()
        /**
         * This returns the application's generated component, and !! fails fast if the application
         * has none.
         */
        override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!
        /**
         * The fragment reports each screen it opens through this callback, so the test reads the
         * opened screen from here.
         */
        override fun onChildFragmentAdded(fragment: Fragment) {
            shown += fragment
        }
    }

    @Test
    fun showsThePremiumStatusFlowAndOpensTodaysPersonalOffers() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val host = controller.get()
        val component = (host.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val fragment = component.createFragmentNavigator().membership() as MembershipFragment
        host.supportFragmentManager.beginTransaction().add(fragment, "membership").commitNow()

        assertEquals(Route.PREMIUM_STATUS, fragment.engineController.activeFlow?.flow)

        fragment.onRouteSelected(AppEvent.QuateVel)
        // single() also proves that exactly one screen was opened.
        val offers = host.shown.single() as QuateVelFragment
        // The offers screen gets today's date as its bonus start date argument.
        assertEquals(LocalDate.now(), offers.requireArguments().getSerializable("bonus_start_date"))

        controller.pause().stop().destroy()
    }
}
