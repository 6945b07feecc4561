package app.start

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice.ALLOWED
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import nl.ah.appie.app.tabs.TabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The app started from its launcher, as the manifest declares it, reaches the tab shell: the
 * launcher (consent already given, no remote configuration here) opens TabActivity, which the
 * application's component injects, and its bottom navigation shows the five tabs.
 */
@RunWith(RobolectricTestRunner::class)
class TabShellStartTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun launcherOpensTheTabShellWithFiveTabs() {
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(ALLOWED, ALLOWED)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component?.className)
        val launcher = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        // Startup goes on after its wait for remote configuration (as LauncherStartTest waits for it).
        var next: Intent? = shadowOf(app).nextStartedActivity
        for (step in 1..500) {
            if (next != null) break
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            next = shadowOf(app).nextStartedActivity ?: Thread.sleep(20).let { null }
        }
        assertEquals(TabActivity::class.java.name, next?.component?.className)

        // Resumed without a window: the tabs are made, but the Home feed's loading animation never starts, so nothing
        // of it outlives the test.
        val shell = Robolectric.buildActivity(TabActivity::class.java, next).create().start().postCreate(null).resume()
        val tabs = shell.get()
        ShadowLooper.idleMainLooper()
        assertTrue(tabs.navigationStackHandler.bottomNavigationView === tabs.binding.bottomNavigationView)
        val menu = tabs.binding.bottomNavigationView.menu
        assertEquals(5, menu.size())
        // Home, Bonus, Cooking, Products and My List, by their tab types.
        assertEquals(setOf(0, 1, 2, 3, 4), (0 until menu.size()).map { menu.getItem(it).itemId }.toSet())

        // Selecting a tab in the bar shows it once, in place of the Home tab.
        tabs.binding.bottomNavigationView.selectedItemId = 2
        ShadowLooper.idleMainLooper()
        assertEquals(1, tabs.supportFragmentManager.fragments.count { it.tag == "CookingTabFragment" })
        assertTrue(tabs.supportFragmentManager.findFragmentByTag("HomeTabFragment")!!.isDetached)
        shell.pause().stop().destroy()
        launcher.pause().stop().destroy()
    }
}
