package app.home.myahlane

import androidx.compose.ui.test.assertHeightIsAtLeast
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.entrypoint.MyAhLaneViewState
import app.home.ui.entryPointsSection
import app.navigation5.Destination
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
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The member's overview grid (the legacy overview's entryPointsSection) over the stand-in's overview lane: an entry
 * point's row is drawn tall enough to show its title, and a tap on the title opens the entry's link.
 */
@RunWith(RobolectricTestRunner::class)
class MyAhOverviewEntryTitlesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun anEntryShowsItsTitleAndATapOpensItsLink() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(EntryPointsOverviewViewModel::class.java).get() as EntryPointsOverviewViewModel
        val overview = try {
            runBlocking {
                withTimeout(20_000) { viewModel.uiState.first { it is MyAhLaneViewState.MyAhLaneEntryPointOverviewViewData } }
            } as MyAhLaneViewState.MyAhLaneEntryPointOverviewViewData
        } finally {
            Dispatchers.resetMain()
        }

        compose.setContent {
            entryPointsSection(
                topEntryPoints = overview.topEntryPoints,
                filterOptionsViewData = emptyList(),
                entryPoints = overview.groupedEntryPoints,
                onEntryPointClick = viewModel::onAction,
                onEntryPointImpression = viewModel::trackAction,
            )
        }

        compose.onNodeWithText("Koopzegels").assertHeightIsAtLeast(48.dp).performClick()
        assertEquals(
            NavigationEvent.MyAhLaneNavigation(Destination.DeepLink("exampleapp://koopzegels")),
            runBlocking { withTimeout(5_000) { viewModel.events.first() } },
        )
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
