/*
 * Launches the splash activity under Robolectric and then polls, for at most 20 seconds of
 * wall-clock time, until a side effect of the startup work appears. The side effects checked are a
 * session count, a stored version code, moved preferences, a log line, a registered network
 * callback, a logout and a data invalidation. A Timber tree planted around each test records every
 * message so that log lines can be waited on. idleFor runs the main looper while real time passes,
 * so work on other threads can finish. Preferences are read through AppPreferences, the same
 * wrapper the app uses.
 */
package app.auth.cookies

import android.net.ConnectivityManager
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.login.base.ReasonMessage
import app.net.binding.NetworkStateCallback
import app.oauth.token.LogoutReason
import app.preferences2.AppPreferences
import kotlinx.coroutines.runBlocking
import messaging.Message
import messaging.MessageHandler
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

/**
 * Opening the app runs the startup tasks through the application's trigger (the version check
 * first: no backend here, so no killed version), once per process; the web flows among them.
 */
@RunWith(RobolectricTestRunner::class)
class StartupTaskTriggerTest {
    /**
     * The app's main preference file. session_count, app_version_code and the migrated keys are
     * all read from here, and session_count reads 0 until the startup has counted a session.
     */
    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext<AppieApplication>()).appPreferences()

    /**
     * A copy-on-write list, so messages logged from any thread can be appended while the polling
     * loops iterate over it without a concurrent-modification error.
     */
    private val logged = CopyOnWriteArrayList<String>()
    /**
     * Records every message whatever its priority or tag. The throwable is ignored, so tests match
     * on message text alone.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }

    /**
     * Timber's forest is process-wide, so the tree is planted before each test and uprooted after
     * it to keep one test's recorder out of the next.
     */
    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun uproot() = Timber.uproot(tree)

    /**
     * Busy-waits for the given wall-clock time, draining the main looper's queue about every 20
     * ms. For example, idleFor(50) gives roughly three rounds.
     */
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
        // The loop ends as soon as the count leaves 0 or after 20 seconds, and the assertion then
        // needs exactly 1.
        while (prefs.getInt("session_count", 0) == 0 && System.currentTimeMillis() < end) idleFor(50)
        assertEquals(1, prefs.getInt("session_count", 0))
        // Another screen created later does not run them again.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // A fixed second gives any second run time to show up as a count of 2 before the check.
        idleFor(1_000)
        assertEquals(1, prefs.getInt("session_count", 0))
    }

    @Test
    fun openingTheAppFetchesTheWebFlows() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        // Ends on the first matching log line or at the deadline; the assertion below tells which
        // of the two happened.
        while (logged.none { it.startsWith("Failed to fetch web flows") } && System.currentTimeMillis() < end) idleFor(50)
        // No backend here: the fetch at start fails into the repository's own handling.
        assertTrue(logged.any { it.startsWith("Failed to fetch web flows") })
    }

    @Test
    fun openingTheAppStoresTheVersionCode() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        // Only the key's presence is checked, not its value.
        while (!prefs.contains("app_version_code") && System.currentTimeMillis() < end) idleFor(50)
        assertTrue(prefs.contains("app_version_code"))
    }

    @Test
    fun openingTheAppMovesTheOldPreferences() {
        // The legacy default preference file. commit() writes synchronously, so both keys are in
        // place before the splash screen starts.
        val old = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        old.edit().putBoolean("BONUS_ONBOARDING_ACTIVE", false).putString("recent_search_queries", "melk").commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        // The old search key disappearing is taken as the sign that the move has run.
        while (old.contains("recent_search_queries") && System.currentTimeMillis() < end) idleFor(50)
        // The default is true, so this only passes if false was written under the new key name.
        assertFalse(prefs.getBoolean("bonus_box_onboarding_active", true))
        assertEquals("melk", prefs.getString("recent_search_queries", null))
        assertFalse(old.contains("BONUS_ONBOARDING_ACTIVE"))
    }

    @Test
    fun afterTheStartALostMemberTokenLogsOut() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val component = app.generatedComponent() as AppComponent
        val settings = AppPreferences(app).userSettingsPreferences()
        // Seeded so that its removal later shows the logout cleared the user settings.
        settings.edit().putBoolean("seen_intro", true).commit()
        val posted = CopyOnWriteArrayList<Message>()
        // Accepts every message, so any post on the board is recorded; the check below picks out
        // the ReasonMessage.
        component.messageBoard.register(object : MessageHandler {
            override fun canHandle(message: Message) = true
            override fun handle(message: Message) { posted += message }
        })
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val tokens = component.oAuthServiceProvider.get().tokenRepository
        val end = System.currentTimeMillis() + 20_000
        // Polls until the startup has installed a refresh failure callback on the token
        // repository; the !! below relies on this.
        while (tokens.refreshFailureCallback == null && System.currentTimeMillis() < end) idleFor(50)
        // Calls the callback as a failed refresh with an expired token would, inside runBlocking
        // so the test waits for it to finish.
        runBlocking { tokens.refreshFailureCallback!!.invoke(LogoutReason.TokenExpired) }
        assertFalse(settings.contains("seen_intro"))
        // single fails if no ReasonMessage or more than one was posted.
        assertEquals(LogoutReason.TokenExpired, (posted.single { it is ReasonMessage } as ReasonMessage).reason)
    }

    @Test
    fun openingTheAppAsksForTheWifiNetwork() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        // The shadow exposes the network callbacks registered on the ConnectivityManager.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        while (connectivity.networkCallbacks.none { it is NetworkStateCallback } && System.currentTimeMillis() < end) idleFor(50)
        assertTrue(connectivity.networkCallbacks.any { it is NetworkStateCallback })
    }

    @Test
    fun afterTheStartAMemberChangeInvalidatesTheData() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        // Waits for the startup to finish counting the session before the member cache is touched.
        while (prefs.getInt("session_count", 0) == 0 && System.currentTimeMillis() < end) idleFor(50)
        // Invalidations closer than two seconds are one.
        idleFor(2_100)
        // Cleared so that only log lines after the member change can satisfy the wait below.
        logged.clear()
        // A member signed in on another screen, as the member cache keeps it.
        java.io.File(app.filesDir, "cached_member.json").writeText("Version: 3\n" + """{"memberId":7,"address":null,"isAnonymous":false,
            "membershipDisplayNames":[],"subscriptionDisplayNames":[],"cards":[],"firstName":"Ann","customerType":"B2C","externalIds":[],"audiences":[]}""")
        runBlocking { (app.generatedComponent() as AppComponent).memberRepositoryProvider.get().loadMembershipState() }
        // Reuses the deadline set before startup, so this wait shares the same 20-second budget.
        while (logged.none { it.startsWith("Data validity invalidated") } && System.currentTimeMillis() < end) idleFor(50)
        assertTrue(logged.any { it.startsWith("Data validity invalidated") })
    }
}
