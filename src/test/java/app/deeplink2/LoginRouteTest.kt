/*
 * Starts the tab shell with both privacy choices stored as allowed and drains every activity the
 * shell starts on its own. It then asks the view model for the login route and checks the next
 * started activity by class name.
 */
package app.deeplink2

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice.ALLOWED
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.tabs.TabActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A login link (TabViewModel.openLogin) goes through the tab shell's NavigationStackHandler, whose Login
 * destination starts the sign-in activity.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRouteTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun aLoginLinkStartsTheSignInActivity() {
        // Written before the shell is built, so the choices are already in place when it starts.
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(ALLOWED, ALLOWED)
        val shell = Robolectric.buildActivity(TabActivity::class.java, Intent(app, TabActivity::class.java))
            .create().start().postCreate(null).resume()
        val tabs = shell.get()
        ShadowLooper.idleMainLooper()
        // Each nextStartedActivity call removes one recorded start; looping until null empties the
        // queue, so the assertion below sees only what openLogin started.
        while (shadowOf(tabs).nextStartedActivity != null) Unit

        tabs.viewModel.openLogin(false)
        // Runs whatever openLogin posted to the main looper, so the start is recorded before it is
        // read.
        ShadowLooper.idleMainLooper()

        // The login activity is matched by its class name string.
        assertEquals("nl.ah.appie.login.LoginActivity", shadowOf(tabs).nextStartedActivity.component!!.className)
        shell.pause().stop().destroy()
    }
}
