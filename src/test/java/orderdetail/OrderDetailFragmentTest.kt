/*
 * Hosts the order status route for order 42 in a FlowScreenHost activity with choreographer frames
 * paused, then reaches the OrderDetailFragment it holds as its only child. The first test waits,
 * with no backend answering, for the view model's Error state and checks that the empty state view
 * has left LOADING. The second test binds a disabled and then an enabled bundle price, and checks
 * that the bottom bar's primary button ends up enabled. Each test destroys the activity in
 * finally.
 */
package orderdetail

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.selnonia.FlowScreenHost
import com.eldevex.albertheijn.R
import evteTro.presenter.ProgressIndicatorState
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The order detail screen, as the order status route (tabs.FragmentFactory.orderStatus) hosts it. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailFragmentTest {

    @Test
    fun anOrderThatFailsToLoadShowsTheErrorInPlaceOfTheSpinner() {
        // The progress view's loading animation asks for frames without end; frames run only when the test asks.
        ShadowChoreographer.setPaused(true)
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        // setup() brings the activity to resumed and visible before the route is added.
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            // no backend answers here: the order's details do not load
            val route = component.createFragmentNavigator().orderStatus(42L)
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, route).commitNow()
            // Idling runs posted work so that the route adds its child detail fragment.
            shadowOf(Looper.getMainLooper()).idle()
            // single() requires exactly one child, and the cast requires that child to be the
            // detail fragment.
            val detail = route.childFragmentManager.fragments.single() as OrderDetailFragment
            // The failed load may finish on another thread, so the loop idles the main looper and
            // sleeps 20 ms per pass. It gives up after 20 seconds.
            val deadline = System.currentTimeMillis() + 20_000
            while (detail.viewModel.viewState.value !is OrderDetailViewData.Error && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // One more idle lets the view react to the Error state before it is checked.
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(detail.viewModel.viewState.value is OrderDetailViewData.Error)
            // left loading, the spinner stood where the error and its retry belong
            assertNotEquals(ProgressIndicatorState.LOADING, detail.binding.orderDetailsEmptyState.state)
        } finally {
            // Runs pause, stop and destroy even when an assertion has failed, so the activity does
            // not outlive the test.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theAddProductsButtonCanBePressedAgainOnceEnabled() {
        ShadowChoreographer.setPaused(true)
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val route = component.createFragmentNavigator().orderStatus(42L)
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, route).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            val detail = route.childFragmentManager.fragments.single() as OrderDetailFragment

            // Disabled comes first and Enabled second on the same bottom bar. The assertion checks
            // that the second bind leaves the primary button enabled.
            detail.bindBottomBarState(OrderDetailViewModel.BundlePrice.Disabled(null))
            detail.bindBottomBarState(OrderDetailViewModel.BundlePrice.Enabled {})

            assertTrue(detail.binding.orderDetailsBottomBar.findViewById<View>(R.id.primary_button).isEnabled)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
