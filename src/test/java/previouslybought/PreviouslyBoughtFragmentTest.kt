package previouslybought

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.di2.AppComponent
import app.hilt2.HiltHostActivity
import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The previously bought products, made as tabs.FragmentFactory makes them for the route previouslyBought and injected
 * by the application's component, show their title, the sort options and the member's purchases (the stand-in backend's
 * orders and receipts); their department sections are PboViewModelStandInTest's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PreviouslyBoughtFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePurchasesAreShown() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val activity = controller.get()
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val factory = tabs.FragmentFactory(IsFeatureFlagEnabledUseCase(component.featureFlagRepositoryProvider.get()))
        try {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, factory.previouslyBought(null)).commitNow()

            awaitUntil { compose.onAllNodesWithText("Broccoli", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithText("Eerder gekocht", useUnmergedTree = true).onFirst().assertExists()
            compose.onAllNodesWithText("Vaakst gekocht", useUnmergedTree = true).onFirst().assertExists()
        } finally {
            // The screen's window goes with the test, so that later tests of this JVM find the Compose rule idle.
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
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
