/*
 * Starts a local backend once for the class and publishes its base URL as a system property, then
 * signs in with a code from that backend on an IO coroutine. It builds TabViewModel from the
 * application's component, waits for its tab list, and passes a deep link through
 * StartIntentHelper to handleIntent. While background work runs, idleUntil keeps the paused main
 * looper moving so that callbacks posted to it are delivered.
 */
package app.tabs

import analytics8.RedirectResolver
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.deeplink2.Destination
import app.di2.AppComponent
import app.oauth.token.LoginCredentials
import app.shortcuts.StartIntentHelper
import app.tabs2.Product
import backend.StandInBackend
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.DeepLinkActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A Home tile's `exampleapp://eerdergekocht`, as the tab shell's view model (made by the application's component) routes it
 * for the stand-in's signed-in test member: the previously-bought page on the Products tab.
 */
@RunWith(RobolectricTestRunner::class)
class TabViewModelLinkTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    /**
     * Polls the condition, idling the main looper between checks and sleeping 20 ms, for at most
     * 15 seconds. It returns quietly on timeout, so a slow step shows up as a failing assertion or
     * a null value further down rather than here.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun thePreviouslyBoughtTileOpensItsPageOnTheProductsTabForASignedInMember() {
        val component = app.generatedComponent() as AppComponent
        val code = standIn!!.signInCode()
        // The sign-in runs on Dispatchers.IO so the test thread stays free to idle the main looper
        // in idleUntil.
        @Suppress("OPT_IN_USAGE")
        val signedIn = GlobalScope.async(Dispatchers.IO) {
            component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code)
        }
        // Only completion is awaited; the result of verifyCredentials is not inspected.
        idleUntil { signedIn.isCompleted }
        val viewModel = component.viewModelFactory().create(TabViewModel::class.java)
        // An empty forever-observer keeps tabList active, and the wait that follows makes sure the
        // tabs exist before the link is handled.
        viewModel.tabList.observeForever { }
        idleUntil { viewModel.tabList.value != null }
        val helper = StartIntentHelper(RedirectResolver(app)).also { it.viewModel = viewModel }

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://eerdergekocht"))
            .putExtra("calling_activity_extra", DeepLinkActivity::class.java)
        viewModel.handleIntent(helper, link)

        // The routing is read from showActivationPage straight after handleIntent, with no idling
        // in between, so the value must be set during the call.
        val config = viewModel.showActivationPage.value!!
        assertTrue(config.mainTab is Product)
        assertEquals(listOf(Destination.PreviouslyBought()), config.destinations)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data system property, or else the relative
            // stubs path, which is resolved against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The URL is published before any test in the class runs, under the key the app side
            // reads.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The property is cleared after stopping, so later test classes do not reach a server
            // that is gone.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
