/*
 * Adds OrderHistoryFragment to a FlowScreenHost activity and checks that it holds exactly one
 * child, an OrderHubFragment whose view model already has a view state.
 */
package orderhistory

import app.selnonia.FlowScreenHost
import myorders.overview.OrderHubFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The order history route (tabs.FragmentFactory.orderHistory) shows the orders overview with its view model. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryFragmentTest {

    @Test
    fun hostsTheOrdersOverview() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = OrderHistoryFragment()
        // commitNow attaches the fragment at once, and idling the main looper then runs any work
        // posted to it before the child list is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "orderHistory").commitNow()
        ShadowLooper.idleMainLooper()

        val overview = fragment.childFragmentManager.fragments.single()
        assertTrue(overview is OrderHubFragment)
        assertNotNull((overview as OrderHubFragment).viewModel.viewState.value)
    }
}
