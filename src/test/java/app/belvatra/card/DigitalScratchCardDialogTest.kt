package app.belvatra.card

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.oauth.token.LoginCredentials
import app.selnonia.FlowScreenHost
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import scratchcard.model.DigitalScratchCardContentModel

/**
 * The digital scratch card dialog as the campaign screen's event collector opens it (a new
 * DigitalScratchCardDialogFragment with its content model under "DIGITAL_SCRATCHING_CONTENT_MODEL"), the test member
 * signed in, over the stand-in backend: it shows the won group under the scratch layer, and closing it reports the
 * cards scratched to its parent.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalScratchCardDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theDialogShowsTheWonOffer() {
        val component =
            (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // standIn is set in startBackend, which JUnit runs before any test of the class.
        val code = standIn!!.signInCode()
        // runBlocking waits for the sign-in to finish before the dialog starts loading.
        runBlocking { component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) }
        // setup() brings the activity to resumed, so its fragment manager can show the dialog at
        // once.
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val manager = controller.get().supportFragmentManager
            var scratched: Int? = null
            // Registered before the dialog is shown, with the activity as lifecycle owner, so the
            // result sent on dismissal is delivered here.
            manager.setFragmentResultListener("digital_scratch_card_request", controller.get()) { _, result ->
                scratched = result.getInt("digital_scratch_card_request_total_scratched")
            }
            val dialog = DigitalScratchCardDialogFragment()
            dialog.arguments = bundleOf("DIGITAL_SCRATCHING_CONTENT_MODEL" to DigitalScratchCardContentModel(41, null, 3))
            // showNow commits at once, so the dialog's content exists when the wait starts.
            dialog.showNow(manager, "TAG_DIGITAL_SCRATCH_CARD")

            compose.waitUntil(30_000) { compose.onAllNodesWithText("Kaas van het huismerk").fetchSemanticsNodes().isNotEmpty() }
            dialog.dismissNow()
            // Lets the dismissal and its fragment result settle before scratched is read.
            compose.waitForIdle()
            // Nothing was scratched, so the reported total is 0; null would mean no result
            // arrived.
            assertEquals(0, scratched)
        } finally {
            // Runs even when an assertion fails, so the activity is torn down in every case.
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data folder comes from the backend.data property, and without it from
            // stubs/backend/data relative to the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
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
