/*
 * Builds BubblesViewModel through the app's Hilt component, using a SavedStateHandle that names
 * collection 3 as tapped and 2, 3, 1 as the lane order. It then runs the main looper until the
 * view model picks a page, checks the page order and the selected page, and checks that opening
 * that page emits a RecipeDetail event. The companion starts a StandInBackend before the class
 * runs and publishes its base URL as a system property. It clears the property after the class.
 */
package bubbles

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.bubble2.BubbleNavigation
import app.bubble2.BubbleRecipeViewData
import app.di2.AppComponent
import app.di2.ViewModelComponent
import backend.StandInBackend
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The bubbles' story pages (the stand-in's recipe stories, one collection per recipe lane): in the lane's order,
 * opened at the tapped collection's first page; a recipe page's button opens its recipe. */
@RunWith(RobolectricTestRunner::class)
class BubblesViewModelTest {

    @Test
    fun thePagesFollowTheLanesOrderAndOpenAtTheTappedCollection() = runBlocking {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        // the stand-in's collections: 1 "Snel klaar" (3 recipes), 2 "Vegetarisch" (1), 3 "Hollandse pot" (2)
        val handle = SavedStateHandle(mapOf("bubbleId" to 3, "bubbleOrder" to intArrayOf(2, 3, 1), "bubbleTitle" to "Hollandse pot"))
        val viewModel = ViewModelComponent(component, handle).hiltViewModelMap
            .getValue(BubblesViewModel::class.java).get() as BubblesViewModel
        // Polls for up to 500 rounds of 20 ms, about 10 s. Once selectedIndex is set, the
        // remaining rounds return at once. If it never is set, the !! below throws.
        repeat(500) {
            if (viewModel.selectedIndex.value != null) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val pages = viewModel.bubbles.value
        // Each collection gives one page per recipe, in bubbleOrder rather than id order:
        // collection 2 gives 1 page, 3 gives 2 and 1 gives 3, so the ids read 2,3,3,1,1,1.
        assertEquals(listOf(2, 3, 3, 1, 1, 1), pages.map { it.collection.id })
        val selected = pages[viewModel.selectedIndex.value!!]
        assertEquals(3, selected.collection.id)

        // UNDISPATCHED runs the block until first() suspends, so the collector is already waiting
        // when openBubble emits its event.
        val event = async(start = CoroutineStart.UNDISPATCHED) { viewModel.navigationEventsFlow.first() }
        viewModel.openBubble(selected)
        // The cast assumes the selected page is a recipe page; the event carries that recipe's id.
        assertEquals(BubbleNavigation.RecipeDetail((selected as BubbleRecipeViewData).id), event.await())
        assertEquals(1203, selected.id)
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data property overrides the default data folder, which is resolved
            // against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The URL must be set before the application builds its network clients.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Runs after every test in the class, so the next class can start its own backend and
            // set its own URL.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
