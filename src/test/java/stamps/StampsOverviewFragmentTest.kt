package stamps

import androidx.fragment.app.FragmentActivity
import app.compose.screen.DorviRelFragment
import app.di2.AppComponent
import app.evlenia.overview.StampsEvent
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.component.web.presentation.legacy.LegacyWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The purchase stamps route (the app's FragmentFactory.stampsOverview) holds the overview's view model and opens its pages. */
@RunWith(RobolectricTestRunner::class)
class StampsOverviewFragmentTest {

    @Test
    fun thePrivacyLinkOfTheStampsRouteOpensTheWebPage() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val fragment = component.createFragmentNavigator().stampsOverview() as StampsOverviewFragment
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Added without a container: the view (and its effect collector) is made, the content is never drawn.
        controller.get().supportFragmentManager.beginTransaction().add(fragment, "stampsOverview").commitNow()

        // The event is sent again until the view model's collectors are subscribed.
        val shadow = shadowOf(controller.get())
        var started = shadow.nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < deadline) {
            fragment.viewModel.onEvent(StampsEvent.ShowPrivacyPolicy)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
            started = shadow.nextStartedActivity
        }
        controller.pause().stop().destroy()

        assertNotNull(started)
        assertEquals(LegacyWebActivity::class.java.name, started.component?.className)
    }

    @Test
    fun theTransactionsLinkOpensTheTransactionsOverTheOverview() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val fragment = component.createFragmentNavigator().stampsOverview() as StampsOverviewFragment
        // A Hilt host: the transactions screen's Hilt base takes its component from the activity's.
        val controller = Robolectric.buildActivity(app.selnonia.FlowScreenHost::class.java).setup()
        val manager = controller.get().supportFragmentManager
        // Added without a container: nothing is drawn, so neither screen loads.
        manager.beginTransaction().add(fragment, "stampsOverview").commitNow()

        val deadline = System.currentTimeMillis() + 10_000
        while (manager.fragments.none { it is DorviRelFragment } && System.currentTimeMillis() < deadline) {
            fragment.viewModel.onEvent(StampsEvent.ShowTransactionsOverview)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        val opened = manager.fragments.any { it is DorviRelFragment }
        val backStack = manager.backStackEntryCount
        controller.pause().stop().destroy()

        assertTrue(opened)
        // On the back stack: back returns to the overview.
        assertTrue(backStack >= 1)
    }
}
