package app.auth.cookies

import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

/**
 * Opening the app runs the startup tasks through the application's trigger (the version check
 * first: no backend here, so no killed version), once per process; the web flows among them.
 */
@RunWith(RobolectricTestRunner::class)
class StartupTaskTriggerTest {
    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext<AppieApplication>()).appPreferences()

    private val logged = CopyOnWriteArrayList<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }

    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun uproot() = Timber.uproot(tree)

    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun openingTheAppRunsTheStartupTasksOnce() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        while (prefs.getInt("session_count", 0) == 0 && System.currentTimeMillis() < end) idleFor(50)
        assertEquals(1, prefs.getInt("session_count", 0))
        // Another screen created later does not run them again.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idleFor(1_000)
        assertEquals(1, prefs.getInt("session_count", 0))
    }

    @Test
    fun openingTheAppFetchesTheWebFlows() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        while (logged.none { it.startsWith("Failed to fetch web flows") } && System.currentTimeMillis() < end) idleFor(50)
        // No backend here: the fetch at start fails into the repository's own handling.
        assertTrue(logged.any { it.startsWith("Failed to fetch web flows") })
    }

    @Test
    fun openingTheAppStoresTheVersionCode() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        while (!prefs.contains("app_version_code") && System.currentTimeMillis() < end) idleFor(50)
        assertTrue(prefs.contains("app_version_code"))
    }
}
