package lists

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.label.text.RawString
import app.selnonia.FlowScreenHost
import backend.StandInBackend
import favorites.list.FavoriteListViewModel
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.launchIn
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharedlist.viewdata.SharedListState

/**
 * The favourite list route (tabs.FragmentFactory.listDetail) is the list's screen with its view model, which reads the
 * route's list from the stand-in backend (data/member.json favoriteLists "fl-2": two products).
 */
@RunWith(RobolectricTestRunner::class)
class ListDetailFragmentTest {

    @Test
    fun theRouteShowsItsList() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            // "fl-2" has to match a list id in the backend's data directory, or the state will not
            // become Content.
            val fragment = component.createFragmentNavigator().listDetail("fl-2") as ListDetailFragment
            // added without a container: its screen is not composed (the loading indicator never ends)
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "favoriteList").commitNow()
            // The view model is reached through the fragment's screenViewProvider, and its screen
            // name includes the route's list id.
            val viewModel = fragment.screenViewProvider as FavoriteListViewModel
            assertEquals("/favorieten/lijst/fl-2", viewModel.screenViewEvent.screenName)

            // Collecting viewState in the view model's own scope gives it a subscriber, which
            // would otherwise come from the screen that is never composed here.
            viewModel.viewState.launchIn(viewModel.viewModelScope)
            val deadline = System.currentTimeMillis() + 20_000
            // The loop advances the main looper by 50 ms of virtual time and also sleeps 20 ms of
            // real time, which gives network work on other threads a chance to finish. It stops
            // after 20 s.
            while (viewModel.viewState.value is SharedListState.Loading && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            val state = viewModel.viewState.value
            // The message shows the actual state when it is not Content.
            assertTrue("$state", state is SharedListState.Content)
            assertEquals(RawString("Ontbijt"), (state as SharedListState.Content).title)
            assertEquals(2, state.items.size)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data property, or from a path relative to
            // the working directory if that property is unset.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The property is set before any test starts, so the app's clients are built against
            // this server.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // stop() uses a safe call, so teardown still works if startup failed. Clearing the
            // property keeps later test classes from using a stopped server.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
