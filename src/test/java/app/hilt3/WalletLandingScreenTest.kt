/*
 * Starts a StandInBackend once for the class, signs a member in through the app's own member
 * repository, builds WalletLandingViewModel from the Hilt view model map and renders loyaltyScreen
 * in the app theme. The test waits for the loaded total, checks one stored card, taps a card and
 * reads the first view action. The backend's base URL is published as a system property before any
 * test and cleared after all of them.
 */
package app.hilt3

import action.ScreenAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.feed.ui2.loyaltyScreen
import app.oauth.token.LoginCredentials
import app.theme5.AppThemeFromSettings
import app.windowsize.ScreenSize
import backend.StandInBackend
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wallet landing (the tree's loyaltyScreen) shows the stand-in member's cards under the header total; a tap on the
 * settlements card (its template title, the total of the settlements 2.49 + 1.15) asks the host for the settlements form.
 */
@RunWith(RobolectricTestRunner::class)
class WalletLandingScreenTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * The view model lives in this store, so clear() after each test runs its onCleared.
     */
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    @Test
    fun theLandingShowsTheCardsAndATapAsksForTheCardsAction() {
        val component = (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
        // Fails at once when startBackend did not leave a running backend.
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = component.memberRepositoryProvider.get()
        var signedIn = false
        // verifyCredentials runs on its own thread; join waits at most 30 seconds, and if the call
        // has not returned by then signedIn stays false and the next assertion fails.
        Thread { signedIn = runBlocking { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) } }.apply { start() }.join(30_000)
        assertTrue("the test member is signed in", signedIn)
        // Each create builds a new ViewModelComponent with an empty SavedStateHandle and looks the
        // requested class up in its Hilt view model map; getValue throws for a class that is not
        // in the map.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        // Requested through the provider, so the store owns the instance and clears it after the
        // test.
        val viewModel = ViewModelProvider(store, factory)[WalletLandingViewModel::class.java]

        compose.setContent { AppThemeFromSettings(ScreenSize.Medium) { loyaltyScreen(viewModel) } }
        // Polls for up to 30 seconds until some node shows the total, formatted with a no-break
        // space after the euro sign.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("€\u00a03,64").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Stored cards virtual card title Betaalrekening").assertExists()

        // The node is found by its exact text.
        compose.onNodeWithText("Wallet balance preview states text 4").performClick()
        compose.waitForIdle()
        // withTimeout throws after 5 seconds if no view action is emitted.
        assertEquals(ScreenAction.OpenMySettlementsForm, runBlocking { withTimeout(5_000) { viewModel.viewActions.first() } })
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data system property overrides the default data folder, and the path is
            // made absolute against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // With the property cleared, later test classes do not read the base URL of a stopped
            // server.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
