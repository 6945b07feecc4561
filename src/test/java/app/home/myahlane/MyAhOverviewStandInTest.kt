/*
 * Takes EntryPointsOverviewViewModel from the Hilt view model map, as the app's view model
 * component makes it, while a StandInBackend serves the overview lane. One test waits for the
 * first overview data and checks the two quick options and the group sizes; the other calls
 * onNavigationIconClick and expects Close. Each test gets its own view model from viewModel(),
 * with the main dispatcher set to an unconfined test dispatcher.
 */
package app.home.myahlane

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.entrypoint.MyAhLaneViewState
import app.entrypoint.QuickOptionsViewData
import app.label.text.RawString
import backend.StandInBackend
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The member's overview (FragmentFactory.myAhOverview's screens) on its view model as the app's view model component
 * makes it: the overview lane the backend (the stand-in) answers, grouped under its groups' titles after the two quick
 * options; the top bar's back button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class MyAhOverviewStandInTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Each call makes a new ViewModelComponent with an empty SavedStateHandle, so no saved state
     * carries over between tests.
     */
    private fun viewModel(): EntryPointsOverviewViewModel {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val provider = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(EntryPointsOverviewViewModel::class.java)
        // getValue above throws if the class is not in the map; the cast names the concrete type.
        return provider.get() as EntryPointsOverviewViewModel
    }

    @Test
    fun theOverviewShowsTheBackendsGroups() = runBlocking {
        val viewModel = viewModel()

        // The predicate skips every state before the overview data; the wait throws after 20
        // seconds.
        val overview = withTimeout(20_000) {
            viewModel.uiState.first { it is MyAhLaneViewState.MyAhLaneEntryPointOverviewViewData }
        } as MyAhLaneViewState.MyAhLaneEntryPointOverviewViewData

        // The quick options come in this order, with PreviouslyBought before FavouriteLists.
        assertEquals(listOf(QuickOptionsViewData.PreviouslyBought, QuickOptionsViewData.FavouriteLists), overview.quickOptions)
        // Map equality ignores order, so only the titles and their counts matter here.
        assertEquals(
            mapOf(RawString("Sparen") to 2, RawString("Boodschappen") to 2, RawString("Account") to 1),
            overview.groupedEntryPoints.mapValues { it.value.size },
        )
    }

    @Test
    fun theBackButtonClosesTheOverview() = runBlocking {
        val viewModel = viewModel()

        // The click comes before any lane data is awaited.
        viewModel.onNavigationIconClick()

        // first() takes the earliest event, so Close has to be the first one emitted.
        assertEquals(NavigationEvent.Close, withTimeout(5_000) { viewModel.events.first() })
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The server's base URL is published under BASE_URL_SETTING for the app's clients to
            // read.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stopping the server, dropping the reference and clearing the property undo
            // startBackend, so a later class sees no base URL.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
