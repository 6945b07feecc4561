package help

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.label.text.RawString
import backend.StandInBackend
import checkout.orderoverview.faq.FaqViewModel
import content.view.FaqViewState
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The help route (FragmentFactory.help): the FAQ opened at its general root, whose view model (as the app's view
 * model component makes it from the route's arguments) shows the backend's (the stand-in's) help texts.
 */
@RunWith(RobolectricTestRunner::class)
class HelpPagesTest {

    @Test
    fun showsTheBackendsHelpTexts() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val arguments = component.createFragmentNavigator().help().requireArguments()
        val state = SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) })
        val viewModel = ViewModelComponent(component, state).getHiltViewModelMap()
            .getValue(FaqViewModel::class.java).get() as FaqViewModel

        val page = withTimeout(20_000) {
            viewModel.stateFlow.first { it !is FaqViewState.LoadingState }
        } as FaqViewState.ContentState

        assertEquals(RawString("Hulp bij betalen"), page.title)
        assertEquals(RawString("Veelgestelde vragen"), page.footer.title)
        assertEquals(3, page.footer.list.size)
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
