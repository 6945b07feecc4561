/*
 * Builds FavoriteListViewModel the way Hilt would, from a ViewModelComponent given the
 * application's AppComponent and a SavedStateHandle carrying listId, against a StandInBackend
 * started for the whole class. loaded starts collection and polls the Robolectric main looper
 * until the state leaves Loading. The tests then check the Content of a known list and the Error
 * of an unknown one.
 */
package favorites.list

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.label.text.RawString
import backend.StandInBackend
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.launchIn
import nl.ah.appie.app.AppieApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharedlist.viewdata.SharedListState

/**
 * A favourite list's detail (the view model ViewModelComponent makes for "listId") reads the list from the stand-in
 * backend (data/member.json favoriteLists: "fl-1" holds three products).
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteListViewModelBackendTest {
    /**
     * Holds each view model a test builds, so that clearing the store after the test cancels their
     * scopes.
     */
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    private fun loaded(listId: String): SharedListState {
        // The view model map is keyed by class, and getValue throws if FavoriteListViewModel is
        // not in it.
        val viewModel = ViewModelComponent(
            ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent,
            SavedStateHandle(mapOf("listId" to listId)),
        ).getHiltViewModelMap().getValue(FavoriteListViewModel::class.java).get() as FavoriteListViewModel
        // Stored under its list id, so the store owns it until clear.
        store.put(listId, viewModel)
        // Collection runs in the view model's own scope and ends when the store clears the view
        // model.
        viewModel.viewState.launchIn(viewModel.viewModelScope)
        val deadline = System.currentTimeMillis() + 20_000
        // Polls until the state leaves Loading or 20 seconds pass, then returns whatever state was
        // reached.
        while (viewModel.viewState.value is SharedListState.Loading && System.currentTimeMillis() < deadline) {
            // idleFor advances the paused main looper's clock by 50 ms, so delayed posts run as
            // well as due ones, and the sleep lets background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return viewModel.viewState.value
    }

    @Test
    fun aListShowsItsProducts() {
        val state = loaded("fl-1")
        // The message names the actual state when it is not Content.
        assertTrue("$state", state is SharedListState.Content)
        state as SharedListState.Content
        assertEquals(RawString("Weekendboodschappen"), state.title)
        // Each item id joins the list id to a product number, and the three ids match the three
        // products.
        assertEquals(listOf("fl-1-100201", "fl-1-100302", "fl-1-100402"), state.items.map { it.originalModel.listItemId })
        // A freshly loaded list has nothing swiped away.
        assertEquals(emptySet<String>(), state.swipedAwayItems)
    }

    @Test
    fun anUnknownListIsAnError() {
        // An id the backend does not know ends in Error, not in an empty Content.
        assertTrue(loaded("fl-unknown") is SharedListState.Error)
    }

    companion object {
        /**
         * Set only between startBackend and stopBackend.
         */
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Uses the backend.data property when it is given, otherwise stubs/backend/data under
            // the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The server's base URL goes into the system property the app's clients read.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Teardown stops the server and clears both the field and the property, so no later
            // class points at a stopped backend.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
