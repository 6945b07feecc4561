/*
 * Signs a member in against a local backend served from stubs/backend/data, then builds the
 * overview view model from the Hilt map and composes StampsScreen. When the loaded balance makes
 * the redeem button appear, the test clicks it and expects a RedeemQRScreen navigation effect. The
 * backend is started once for the class, and its base URL is set as a system property before any
 * test runs. Afterwards the property is cleared and the server stopped. Effects are collected on
 * Main.immediate from before the screen is composed.
 */
package app.evlenia.overview

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.oauth.token.LoginCredentials
import app.theme5.AppThemeFromSettings
import app.windowsize.ScreenSize
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The purchase stamps overview over the stand-in backend (data/stamps.json): a balance to pay out shows the redeem
 * button, which opens the redeem screen (the view model's RedeemQRScreen effect).
 */
@RunWith(RobolectricTestRunner::class)
class StampsScreenRedeemTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aBalanceToPayOutOffersTheRedeemScreen() {
        val component = (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
        val members = component.memberRepositoryProvider.get()
        // Sign-in runs on the IO dispatcher with the backend's sign-in code. The loop below idles
        // the main looper every 50 ms for up to 20 seconds, so main-thread work the call waits on
        // can run. await then returns the result, which must be true.
        val signIn = GlobalScope.async(Dispatchers.IO) { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode()) }
        val deadline = System.currentTimeMillis() + 20_000
        while (!signIn.isCompleted && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertTrue(runBlocking { signIn.await() })
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(DorviRelOverviewViewModel::class.java).get() as DorviRelOverviewViewModel
        val effects = mutableListOf<PurchaseOverviewEffect>()
        val scope = CoroutineScope(Dispatchers.Main.immediate).also { it.launch { viewModel.mutationFlow.collect { effect -> effects += effect } } }

        compose.setContent { AppThemeFromSettings(ScreenSize.Medium) { StampsScreen(viewModel) {} } }
        // The screen's first load (Init) is sent again now and then, until the view model's collectors are subscribed.
        var sent = 0L
        // Init is sent again at most every 3 seconds. Because sent starts at 0, the first check
        // sends at once. This repeats until a node with the redeem button's text exists or 30
        // seconds pass.
        compose.waitUntil(30_000) {
            if (System.currentTimeMillis() - sent > 3_000) viewModel.onEvent(StampsEvent.Init).also { sent = System.currentTimeMillis() }
            compose.onAllNodesWithText("Purchase stamps redeem button").fetchSemanticsNodes().isNotEmpty()
        }
        val redeem = PurchaseOverviewEffect.Navigate(OverviewEffect.RedeemQRScreen)
        compose.onNodeWithText("Purchase stamps redeem button").performSemanticsAction(SemanticsActions.OnClick)
        // Each poll idles the main looper, so the click's event can reach the view model and its
        // effect can be collected.
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); redeem in effects }
        scope.cancel()

        // The loaded overview may also have asked for a tooltip.
        assertTrue(redeem in effects)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The base URL property is set right after the server starts, before any test builds
            // the component.
            standIn = StandInBackend.start(File("stubs/backend/data").absoluteFile).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
