/*
 * Each test puts a recording fake in the app component's MFA API provider, then starts the
 * activity from the pair intent with "challenge" and "42". The tests click Compose buttons by
 * their text, check what the fake received, and check the text shown. The denial test moves the
 * main looper's clock two seconds forward and then expects the activity to be finishing.
 */
package nl.ah.appie.mfa

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.mfa2.MfaApi
import app.navigation8.DefaultIntentFactory
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.Provider
import java.time.Duration
import nl.ah.appie.mfa.data.Decision
import nl.ah.appie.mfa.data.MfaRequestDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login approval screen, opened by the intent factory's MFA intent, with its view model from the app's component. */
@RunWith(RobolectricTestRunner::class)
class MfaActivityTest {
    /**
     * The empty compose rule starts no activity itself. It finds the Compose content of the one
     * started here.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The fake API and the assertions share this list, and each test instance has its own.
     */
    private val sent = mutableListOf<MfaRequestDto>()

    private fun start(): MfaActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The approval API answers here instead of the backend.
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // The provider is swapped before the activity is built, so the screen's view model gets
        // this fake.
        component.mfaApiProvider = Provider {
            object : MfaApi {
                override suspend fun submitPush(request: MfaRequestDto): retrofit2.Response<Unit> {
                    sent += request
                    return retrofit2.Response.success(Unit)
                }
            }
        }
        // The two strings given to the intent come back as the first two fields of the request
        // sent.
        val intent = DefaultIntentFactory(component.application).createPairIntent("challenge", "42")
        return Robolectric.buildActivity(MfaActivity::class.java, intent).setup().get()
    }

    @Test
    fun approvingSendsTheApprovalAndShowsApproved() {
        start()

        compose.onNodeWithText("OK").performClick()
        compose.waitForIdle()

        assertEquals(listOf(MfaRequestDto("challenge", "42", Decision.APPROVED)), sent)
        compose.onNodeWithText("Mfa approved").assertExists()
    }

    @Test
    fun denyingSendsTheDenialShowsDeniedAndClosesTheScreen() {
        val activity = start()

        compose.onNodeWithText("Decline button label").performClick()
        compose.waitForIdle()

        assertEquals(listOf(MfaRequestDto("challenge", "42", Decision.DENIED)), sent)
        compose.onNodeWithText("Mfa denied").assertExists()
        // Moving the main looper two seconds forward runs the close that the screen delays after a
        // denial, as long as that delay is no longer than two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        compose.waitForIdle()
        assertTrue(activity.isFinishing)
    }
}
