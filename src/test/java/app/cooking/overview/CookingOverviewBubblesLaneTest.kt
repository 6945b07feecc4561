/*
 * Builds CookingOverviewViewModel through ViewModelComponent, then advances the main looper until
 * its overview state holds a bubbles lane. It checks the bubble titles, then checks that clicking
 * the third bubble emits a BubbleCollection destination carrying that bubble and every bubble id
 * in lane order. The companion starts StandInBackend once for the class and publishes its base URL
 * before any test runs, then stops it and clears the URL afterwards.
 */
package app.cooking.overview

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.home.Destination
import app.home.LaneState
import app.home.lanes.BubblesLaneViewData
import backend.StandInBackend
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
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The Cooking tab's recipe overview shows the bubbles lane of its page ("koken-home" of the stand-in backend): one
 * bubble per story collection; a bubble opens the stories at its collection, in the lane's order.
 */
@RunWith(RobolectricTestRunner::class)
class CookingOverviewBubblesLaneTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * Owning the view model here lets clear() in the finally block end it, even when an assertion
     * fails.
     */
    private val store = ViewModelStore()

    /**
     * Returns null while the state is not Content (for example Loading) or has no bubbles lane
     * yet; if there are several bubbles lanes, it takes the first.
     */
    private fun bubblesLane(viewModel: CookingOverviewViewModel) =
        (viewModel.overviewState.value as? LaneState.Content)?.lanes.orEmpty().filterIsInstance<BubblesLaneViewData>().firstOrNull()

    @Test
    fun aBubbleOpensTheStoriesAtItsCollection() {
        // getValue throws if the Hilt map has no CookingOverviewViewModel entry; a fresh
        // SavedStateHandle gives the view model no restored state.
        val viewModel = ViewModelComponent(app.generatedComponent() as AppComponent, SavedStateHandle())
            .getHiltViewModelMap().getValue(CookingOverviewViewModel::class.java).get() as CookingOverviewViewModel
        store.put("overview", viewModel)
        try {
            // Polls for at most 20 s of wall-clock time. Each pass runs 50 ms of the paused main
            // looper's work and sleeps 20 ms so background threads can progress. If the deadline
            // passes, the !! on the next line throws.
            val deadline = System.currentTimeMillis() + 20_000
            while (bubblesLane(viewModel) == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            val lane = bubblesLane(viewModel)!!
            // the stand-in's story collections: one per recipe lane of recipes.json
            assertEquals(listOf("Snel klaar", "Vegetarisch", "Hollandse pot"), lane.bubbles.map { it.title })

            // Index 2 is the third bubble, "Hollandse pot".
            viewModel.onBubbleCollectionClicked(lane, lane.bubbles[2])
            // Suspends until the next event; the test fails if none arrives within 5 s.
            val opened = runBlocking { withTimeout(5_000) { viewModel.events.first() } }
            assertEquals(Destination.BubbleCollection(lane.bubbles[2].id, "Hollandse pot", lane.bubbles.map { it.id }), opened)
        } finally {
            store.clear()
        }
    }

    companion object {
        /**
         * Shared by the whole class: it is null before startBackend and after stopBackend.
         */
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Reads the data directory from the backend.data property, falling back to a relative
            // path that is made absolute.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The ?. skips stop when startBackend failed before assigning.
            standIn?.stop()
            standIn = null
            // Clearing the property keeps later test classes from reading this server's URL.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
