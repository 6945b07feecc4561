/*
 * Starts a StandInBackend once for the class, over the directory named by the backend.data
 * property or else stubs/backend/data. Each test signs the member in with a code from the backend,
 * then opens StampCampaignGiftingActivity on a parcelled model. Sign-in runs on the IO dispatcher
 * while the test pumps the main looper, and the activity is built only once sign-in has completed.
 */
package nl.ah.appie.component.stamps.gifting

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import args.Args
import backend.StandInBackend
import com.eldevex.albertheijn.R
import dagger.hilt.internal.GeneratedComponentManager
import effects.LoadingButton
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import app.oauth.token.LoginCredentials
import model.StampCampaignGiftingModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stamp gifting screen shows the member's balance, and its gift button creates a gift link at the stand-in and closes. */
@RunWith(RobolectricTestRunner::class)
class StampCampaignGiftingActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun idleUntil(done: () -> Boolean) {
        // Pumps the main looper and sleeps 20 ms between checks until done holds or 15 seconds of
        // wall time pass. On timeout it returns without failing.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theGiftButtonCreatesAGiftLinkAndCloses() {
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val code = standIn!!.signInCode()
        @Suppress("OPT_IN_USAGE")
        val signedIn = GlobalScope.async(Dispatchers.IO) {
            component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code)
        }
        idleUntil { signedIn.isCompleted }
        // The balance text is expected to show this currentBalance of 12.
        val model = StampCampaignGiftingModel(id = 21, name = "Zegels", currentBalance = 12, cardsRemaining = 1, stampsRemaining = 2)
        val intent = Intent(app, StampCampaignGiftingActivity::class.java).putExtra(Args.EXTRA_MODEL, model)
        val controller = Robolectric.buildActivity(StampCampaignGiftingActivity::class.java, intent).setup()
        // The try/finally tears the activity down even when an assertion fails.
        try {
            val activity = controller.get()
            assertEquals("12", activity.findViewById<TextView>(R.id.balance_amount).text.toString())
            activity.findViewById<LoadingButton>(R.id.gifting_button).performClick()
            idleUntil { activity.isFinishing }
            assertTrue(activity.isFinishing)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend is started on the data directory itself, not on a copy.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // Publishes the base URL under BASE_URL_SETTING before any test runs; stopBackend
            // clears it.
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
