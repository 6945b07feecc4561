/*
 * Starts the backend from a data directory once per class and publishes its base URL under
 * StandInBackend.BASE_URL_SETTING before any test runs. The test fetches remote flags, builds
 * HomeViewModel through ViewModelComponent, then polls itemsFlow while advancing the main looper
 * until a BriteTixViewData appears. It then compares the card's theme colours and background image
 * urls with the values in the data directory.
 */
package app.home2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.britetix.BriteTixViewData
import app.di2.AppComponent
import app.di2.ViewModelComponent
import backend.StandInBackend
import java.io.File
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home's next-best-action card from the stand-in backend (data/nba.json) on the home view model as the app's view
 * model component makes it: the card takes the colours and background of the marketing theme it names (data/themes.json).
 */
@RunWith(RobolectricTestRunner::class)
class HomeBriteTixThemeStandInTest {

    @Test
    fun theCardWearsTheColoursOfItsTheme() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        // The flags are fetched before the view model is built so it is created with them.
        runBlocking { component.featureFlagRepositoryProvider.get().fetchRemoteFeatureFlags() }
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(HomeViewModel::class.java).get() as HomeViewModel

        // The same 20-second poll as the other card test: sleep 50 ms for background work, idle
        // the main looper 100 ms, stop once a card exists.
        val deadline = System.currentTimeMillis() + 20_000
        // Takes the first BriteTixViewData anywhere in the feed, or null while none has arrived;
        // unlike the other test, it does not require the card to be first.
        fun card() = viewModel.itemsFlow.value.filterIsInstance<HomeState.Content>().flatMap { it.viewData }.filterIsInstance<BriteTixViewData>().firstOrNull()
        while (card() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // If the poll timed out or the card has no theme, the !! fails here with a null pointer
        // error.
        val theme = card()!!.theme!!
        // The colours are written as Long literals because the values exceed Int.MAX_VALUE, then
        // converted with toInt to match the Int fields.
        assertEquals(0xFF2E7D32.toInt() to 0xFFE8F5E9.toInt(), theme.primaryColor to theme.secondaryColor)
        assertEquals(listOf("https://static.grocer.example/themes/seasonal.png"), theme.backgroundImageModel!!.images.map { it.url })
        viewModel.viewModelScope.cancel()
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data property overrides the relative default, and absoluteFile resolves
            // the default against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The property is set as soon as the backend reports its URL, still within
            // BeforeClass.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stops the backend, drops the reference and clears the property so later classes do
            // not use a stopped URL.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
