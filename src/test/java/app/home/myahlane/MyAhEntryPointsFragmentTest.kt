/*
 * Takes MyAhEntryPointsOverviewViewModel from the Hilt view model map of a new ViewModelComponent
 * over the app component, while a StandInBackend answers on the base URL set up for the class. The
 * test waits for the overview data, checks the group sizes, then calls onNavigationCompleted and
 * expects Close from the events of the view model's overview property.
 */
package app.home.myahlane

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.entrypoint.MyAhLaneViewState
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

/** The entry points overview screen on its view model as the view model component makes it, over the stand-in's lane. */
@RunWith(RobolectricTestRunner::class)
class MyAhEntryPointsFragmentTest {

    /**
     * Coroutines on Dispatchers.Main run eagerly during the test; resetMain afterwards restores
     * the dispatcher.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theOverviewShowsTheBackendsGroups() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        // getValue throws when the class is missing from the map; the cast names the concrete view
        // model type.
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(MyAhEntryPointsOverviewViewModel::class.java).get() as MyAhEntryPointsOverviewViewModel

        // Gives the backend's answer up to 20 seconds to reach uiState; earlier states are
        // skipped.
        val overview = withTimeout(20_000) {
            viewModel.uiState.first { it is MyAhLaneViewState.MyAhLaneEntryPointOverviewViewData }
        } as MyAhLaneViewState.MyAhLaneEntryPointOverviewViewData

        // The counts per title come from the backend data: 2, 2 and 1.
        assertEquals(
            mapOf(RawString("Sparen") to 2, RawString("Boodschappen") to 2, RawString("Account") to 1),
            overview.groupedEntryPoints.mapValues { it.value.size },
        )
        viewModel.onNavigationCompleted()
        // The event is read from the overview property's events flow, not from a flow of this view
        // model itself.
        assertEquals(NavigationEvent.Close, withTimeout(5_000) { viewModel.overview.events.first() })
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data system property, if set, replaces the default data folder; the path
            // is made absolute.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Clearing the setting means a later class does not find the URL of this stopped
            // server.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
