/*
 * Opens ConnectedCardsPopupActivity on the connect-card screen, against a StandInBackend started
 * once for the whole class. It checks that the activity shows ConnectCardFragment and, once
 * started, the bank issuer choice inside it. The backend's base URL is published as a system
 * property before any test runs and cleared after the last one, so the app's clients made in
 * between talk to it.
 */
package nl.ah.appie.debitcardtokenization

import android.os.Looper
import app.core.common.data.analytics.AnalyticsValues
import app.core.common.debitcards.ScreenToDisplay
import app.core.common.debitcards.connect.ConnectCardFragment
import app.hilt.fragments2.CardIssuersSelectionFragment
import backend.StandInBackend
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The connected cards popup asked to connect a card shows the choice of the card's bank. */
@RunWith(RobolectricTestRunner::class)
class ConnectedCardsPopupActivityTest {

    @Test
    fun theConnectCardScreenShowsTheBankChoice() {
        val intent = ConnectedCardsPopupActivity.newIntent(RuntimeEnvironment.getApplication(),
            ScreenToDisplay.ConnectCardScreen(true), AnalyticsValues("/dct", "dct", "popup"))
        val controller = Robolectric.buildActivity(ConnectedCardsPopupActivity::class.java, intent).create()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            val shown = controller.get().supportFragmentManager.findFragmentByTag("ConnectCardFragment")
            assertTrue(shown is ConnectCardFragment)
            // The child issuer fragment is checked only after start and a further idle, which is
            // when the test expects it to have been added.
            controller.start()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(shown!!.childFragmentManager.fragments.single() is CardIssuersSelectionFragment)
        } finally {
            controller.stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data system property, or else from a path
            // relative to the working directory; absoluteFile resolves it once here.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stopping the backend, dropping the reference and clearing the property undoes each
            // step of startBackend, so a later class starts from nothing.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
