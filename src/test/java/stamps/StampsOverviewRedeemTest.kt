package stamps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di2.AppComponent
import app.evlenia.overview.StampsEvent
import app.fragment.insets.FragmentInsetsListener
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import purchase.stamps.redeem.RedeemFragment
import java.util.concurrent.TimeUnit

/** The stamps overview's redeem button opens the redeem code screen as a child screen of the tab activity. */
@RunWith(RobolectricTestRunner::class)
class StampsOverviewRedeemTest {

    /** The tab activity's part the overview talks to: the screens it opens. */
    class Host : FragmentActivity(), FragmentInsetsListener {
        val opened = mutableListOf<Fragment>()
        override fun onChildFragmentAdded(fragment: Fragment) {
            opened += fragment
        }
    }

    @Test
    fun theRedeemEventOpensTheRedeemScreen() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val fragment = component.createFragmentNavigator().stampsOverview() as StampsOverviewFragment
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        // Added without a container: the view (and its effect collector) is made, the content is never drawn.
        controller.get().supportFragmentManager.beginTransaction().add(fragment, "stampsOverview").commitNow()

        // The event is sent again until the view model's collectors are subscribed.
        val deadline = System.currentTimeMillis() + 10_000
        while (controller.get().opened.isEmpty() && System.currentTimeMillis() < deadline) {
            fragment.viewModel.onEvent(StampsEvent.RedeemDorviRel)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        val opened = controller.get().opened.toList()
        controller.pause().stop().destroy()

        assertTrue(opened.toString(), opened.firstOrNull() is RedeemFragment)
    }
}
