/*
 * Renders ScratchedOfferSegmentScreen in a Compose test rule against a StandInBackend that is
 * started once for the whole class. The view model is built through the app's ViewModelComponent
 * from a SavedStateHandle carrying ScratchedOfferSegmentArgs. Class setup publishes the backend's
 * base URL as a system property before any test runs, and class teardown removes it. The view
 * model lives in a ViewModelStore that is cleared after each test, so the next test starts without
 * it.
 */
package Yr

import Xr.ScratchedOfferSegmentArgs
import Xr.ScratchedOfferSegmentViewModel
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.theme5.AppThemeFromSettings
import app.windowsize.ScreenSize
import backend.StandInBackend
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A won offer group's products page (the screen ScratchedOfferSegmentFragment shows) over the stand-in backend
 * (bonus.json group 5001, won once on a scratch card in data/campaigns.json): it loads the group and shows its free
 * product count (the tree's free products row) and its products.
 */
@RunWith(RobolectricTestRunner::class)
class ScratchedOfferSegmentScreenTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * Holds this test's view model; clearing it after the test calls the view model's onCleared
     * and empties the store.
     */
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    @Test
    fun thePageShowsTheWonGroupsProducts() {
        val component = (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
        // Builds a fresh ViewModelComponent whose handle holds the args under
        // "args_scratched_offer_segment", then takes the provider for the requested class from its
        // Hilt map; getValue throws if the class has no entry there.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle(mapOf("args_scratched_offer_segment" to ScratchedOfferSegmentArgs(41, "5001"))))
                    .getHiltViewModelMap().getValue(modelClass).get() as T
        }
        val viewModel = ViewModelProvider(store, factory)[ScratchedOfferSegmentViewModel::class.java]

        compose.setContent { AppThemeFromSettings(ScreenSize.Medium) { ScratchedOfferSegmentScreen(viewModel) } }
        // The product name appearing marks the group as loaded; waitUntil fails the test if it
        // does not appear within 30 seconds.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Broccoli").fetchSemanticsNodes().isNotEmpty() }
        // The free products row (app/offers/mapper ShowEmptyState): title, count and header read as one, then the description.
        compose.onNodeWithContentDescription("Empty state offers title1Offers header format").assertExists()
        compose.onNodeWithText("Empty state offers description").assertExists()
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data system property, else from the
            // relative default, made absolute against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The URL property is set before any test, so it is already in place when the view
            // model is created.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Null-safe, because JUnit still runs this teardown when the start in the setup threw
            // and left the field null.
            standIn?.stop()
            standIn = null
            // Cleared so later test classes do not see the URL of a backend that has stopped.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
