package lists

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.favorites.overview.FavoriteOverviewAction
import app.selnonia.FlowScreenHost
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The favourite lists route (tabs.FragmentFactory.createFavoriteListsOverviewFragment) is the overview with its view
 * model, which gets the route's deep link flag: opened from a deep link with no one signed in, it asks for the login.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteListsOverviewFragmentTest {

    @Test
    fun theRouteIsTheOverviewAndHandsOnTheDeepLink() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val fragment = component.createFragmentNavigator().createFavoriteListsOverviewFragment(true) as FavoriteListsOverviewFragment
            // added without a container: its screen is not composed (the loading animation never ends)
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "favoriteLists").commitNow()
            ShadowLooper.idleMainLooper()

            val navigation = runBlocking { withTimeout(5_000) { fragment.viewModel.navigation.first() } }
            assertEquals(FavoriteOverviewAction.Login, navigation)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
