package app.favorites.overview

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.selnonia.FlowScreenHost
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The login branches of the in-build screens (here the favourite lists overview's Login event) start the
 * sign-in activity, not the search.
 */
@RunWith(RobolectricTestRunner::class)
class LoginBranchTest {

    @Test
    fun theOverviewsLoginEventStartsTheSignInActivity() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val fragment = component.createFragmentNavigator().createFavoriteListsOverviewFragment(false) as FavoriteOverviewFragment
            // added without a container: its screen is not composed (the loading animation never ends)
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "favoriteLists").commitNow()
            ShadowLooper.idleMainLooper()
            while (shadowOf(controller.get()).nextStartedActivity != null) Unit

            NavigationEventReference(fragment)(FavoriteOverviewAction.Login)

            assertEquals("nl.ah.appie.login.LoginActivity", shadowOf(controller.get()).nextStartedActivity.component!!.className)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
