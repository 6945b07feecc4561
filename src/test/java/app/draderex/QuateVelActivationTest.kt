/*
 * Starts a StandInBackend once for the class and publishes its base URL as a system property. It
 * builds the QuateVel view model through the app's view model component with today as bonus start
 * date. The test waits for the loaded list, activates its first offer card, waits for the
 * max-activations data and consumes it. It then renders QuateVelListScreen with the same view
 * model to find the offer's texts.
 */
package app.draderex

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createQuateVelViewModel
import app.quatevel.state.MaxActivationsReachedViewData
import app.quatevel.state.OfferListItem
import app.quatevel.state.RecipeState
import backend.StandInBackend
import bonusboxui.QuateVelListScreen
import com.eldevex.albertheijn.R
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.LocalDate

/**
 * Activating the week's last allowed personal offer (the stand-in allows one of its two this week) shows the
 * max-activations notice, which the week's reload after the activation keeps until the screen consumes it; the
 * screen then marks the activated offer.
 */
@RunWith(RobolectricTestRunner::class)
class QuateVelActivationTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Polls for up to 15 seconds, advancing the main looper 100 ms and sleeping 10 ms each turn.
     * It returns the last state even on timeout, so the caller's cast or assertion reports the
     * failure.
     */
    private fun QuateVelViewModel.runUntil(done: (RecipeState) -> Boolean): RecipeState {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done(quateVelStateFlow.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return quateVelStateFlow.value
    }

    @Test
    fun activatingTheLastAllowedOfferShowsTheMaxActivationsNotice() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("bonus_start_date" to LocalDate.now())))
            .createQuateVelViewModel(component.offersRepositoryProvider.get())
        val loaded = viewModel.runUntil { it is RecipeState.Success } as RecipeState.Success
        // Takes the first offer card item in the loaded list, and first() throws if the list holds
        // none.
        val offer = loaded.items.filterIsInstance<OfferListItem.OfferAlvoVanCardListItemViewData>().first()
            .offerAlvoVanCardViewData.originalAlvoVan

        viewModel.onActivateOfferConfirmed(offer, false)
        val activated = viewModel.runUntil { (it as? RecipeState.Success)?.maxActivationsReachedViewData != null }
        assertEquals(MaxActivationsReachedViewData(1, 2), (activated as RecipeState.Success).maxActivationsReachedViewData)

        // Consuming clears the notice at once, as the state read right afterwards shows.
        viewModel.onQuateVelCompleteEventConsumed()
        assertNull((viewModel.quateVelStateFlow.value as RecipeState.Success).maxActivationsReachedViewData)

        // The screen marks the activated offer with its status label, where the activate button was.
        compose.setContent { QuateVelListScreen(null, viewModel) }
        compose.onNodeWithText(offer.segmentDescription.orEmpty()).assertExists()
        compose.onNodeWithText(RuntimeEnvironment.getApplication().getString(R.string.quate_vel_offer_mapper_text_2)).assertExists()
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data system property, or else from a path
            // relative to the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The base URL goes into a system property before any test builds its view model.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stopping the backend and clearing the property after the class keeps the URL from
            // outliving the backend.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
