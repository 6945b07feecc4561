/*
 * Builds the flex page's view model and the rich content sheet's view model directly from the
 * app's generated dependency graph. They run against the backend that StandInBackend serves from
 * local data files, and each test pumps the main looper until the state leaves loading. Every test
 * puts its view models into one ViewModelStore and clears it in finally, so they are ended before
 * the next test. Login and logout run on their own threads while the test thread keeps the main
 * looper moving.
 */
package app.zalbebex.richcontent

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.label.text.RawString
import app.model.RecipeAuthorModel
import app.models.RecipeSource
import app.oauth.token.LoginCredentials
import app.oauth.token.LogoutReason
import app.recipe2.RecipeModelViewData
import backend.StandInBackend
import image.source.ImageSource
import app.rensatia.ZalbeBexViewModel
import app.swipe.ItemRelativePosition
import app.util.flow.asFlow
import ixnobex.RichContentState
import ixnobex.ZalbeBexAction
import ixnobex.ZalbeBexRichContentLaneViewData
import ixnobex.ZalbeBexViewState
import ixnobex.ZalbeBexContentLinkViewData
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.time.Duration
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rich content sheet opened from a flex page's rich content lane (RichContentFragment.newInstance(index, page id))
 * shows the page's n-th rich content from the stand-in backend (data/pages.json "seizoensgroenten"): its title, text,
 * link and the products the shop has; the flex page's rich content lane opens it on the page and the lane's index.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RichContentSheetBackendTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * Owns the view models the tests create. Clearing it runs their onCleared, which ends their
     * work before the next test starts.
     */
    private val store = ViewModelStore()

    /**
     * Waits up to 20 s of wall time. Each round advances the main looper by 50 ms and sleeps 20 ms
     * for background threads. On timeout it returns the last state, which may still be Loading, so
     * the caller's assertion is what reports the failure.
     */
    private fun loaded(index: Int): RichContentState {
        val viewModel = ViewModelComponent(
            app.generatedComponent() as AppComponent,
            SavedStateHandle(mapOf("rich_content_id" to "seizoensgroenten", "rich_content_index" to index)),
        ).getHiltViewModelMap().getValue(RichContentViewModel::class.java).get() as RichContentViewModel
        // The key carries the index, because putting a second view model under the same key would
        // clear the first.
        store.put("sheet$index", viewModel)
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.uiState.value is RichContentState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return viewModel.uiState.value
    }

    @Test
    fun theFlexPageShowsARichContentLaneForEachRichContent() {
        val page = ViewModelComponent(
            app.generatedComponent() as AppComponent,
            SavedStateHandle(mapOf("page_id" to "seizoensgroenten")),
        ).getHiltViewModelMap().getValue(ZalbeBexViewModel::class.java).get() as ZalbeBexViewModel
        store.put("page", page)
        try {
            val deadline = System.currentTimeMillis() + 20_000
            while (page.uiStateFlow.value is ZalbeBexViewState.Loading && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            val state = page.uiStateFlow.value
            assertTrue("$state", state is ZalbeBexViewState.Content)
            // Only the rich content lanes are kept from the page's components. A state other than
            // Content fails the assertion above with the state printed.
            val lanes = (state as ZalbeBexViewState.Content).viewData.zalbeBexViewDataComponents
                .filterIsInstance<ZalbeBexRichContentLaneViewData>()
            assertEquals(2, lanes.size)

            // the second lane's tap opens the sheet on this page's second rich content (the index counts rich content lanes)
            page.onRichContentLaneClicked(ItemRelativePosition(1, null), lanes[1])
            val events = mutableListOf<ZalbeBexAction>()
            // On Dispatchers.Unconfined the collector starts at once on this thread and takes
            // every event it can get without suspending. cancel then stops it, so events holds
            // only what was already waiting.
            CoroutineScope(Dispatchers.Unconfined).launch { page.uiEventsFlow.asFlow().collect { events += it } }.cancel()
            assertEquals(listOf(ZalbeBexAction.RichContentBottomSheet("seizoensgroenten", 1)), events)
        } finally {
            store.clear()
        }
    }

    @Test
    fun aRecipeFavouritedWhileLoggedOutIsSentOnceAfterTheLoginAndNotAgainAtTheLogout() {
        val members = (app.generatedComponent() as AppComponent).memberRepositoryProvider.get()
        // Counts the collectors of the member data source. The cast throws if dataSource is not a
        // MutableStateFlow.
        val watchers = (members.dataSource as MutableStateFlow).subscriptionCount
        // Read before the page exists, so a rise above this count means the page's collector has
        // subscribed.
        val before = watchers.value
        val page = ViewModelComponent(
            app.generatedComponent() as AppComponent,
            SavedStateHandle(mapOf("page_id" to "seizoensgroenten")),
        ).getHiltViewModelMap().getValue(ZalbeBexViewModel::class.java).get() as ZalbeBexViewModel
        store.put("page", page)
        // Copy-on-write because events are added from whichever thread resumes the Unconfined
        // collector while the test thread reads the list.
        val events = CopyOnWriteArrayList<ZalbeBexAction>()
        // Unlike the first test, this collector stays active until finally, so events sent after
        // login and after logout are both recorded.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { page.uiEventsFlow.asFlow().collect { events += it } }
        val favourites = { events.filterIsInstance<ZalbeBexAction.UpdateFavoriteRecipe>().size }
        try {
            awaitFor(5_000) { watchers.value > before } // the login collector starts on a background dispatcher
            val author = RecipeAuthorModel(null, null)
            page.onFavoriteRecipeClicked(
                RecipeModelViewData(7L, "Stamppot", 30, ImageSource.Urls(emptyList(), false), false, author,
                    shouldShowFavoriteIcon = true, lastShoppedAt = null, nutritionTags = emptyList()),
            )

            // Fails with a message if the companion started no backend. The sign-in code comes
            // from that backend.
            val code = standIn?.signInCode() ?: error("no stand-in backend runs")
            onItsOwnThread { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) }
            // The favourite update is expected to follow the login within 5 s.
            awaitFor(5_000) { favourites() > 0 }
            onItsOwnThread { members.logout(LogoutReason.LogOutOnThisDevice) }
            // A bounded wait. When no second update comes it lasts the full second, which gives a
            // repeat sent at logout time the chance to show up before the assertion.
            awaitFor(1_000) { favourites() > 1 }

            // Exactly one update is allowed across favourite, login and logout: recipe 7, from
            // RECIPE_LISTS, with the same author.
            assertEquals(listOf(ZalbeBexAction.UpdateFavoriteRecipe(7L, RecipeSource.RECIPE_LISTS, author)),
                events.filterIsInstance<ZalbeBexAction.UpdateFavoriteRecipe>())
        } finally {
            // Cancelled in finally so that a failing assertion does not leave the collector
            // running into later tests.
            collecting.cancel()
            store.clear()
        }
    }

    /** Runs [block] on a thread of its own while the main looper runs. */
    private fun onItsOwnThread(block: suspend () -> Unit) {
        // runBlocking holds the new thread until the suspend block finishes. Meanwhile the test
        // thread polls for up to 30 s and runs the main looper, so work the block posts there can
        // proceed. After 30 s it returns even if the thread is still alive.
        val thread = Thread { runBlocking { block() } }.also { it.start() }
        awaitFor(30_000) { !thread.isAlive }
    }

    /** Runs the main looper until [done] holds or [millis] have passed. */
    private fun awaitFor(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        // Returns quietly at the deadline, so a timeout shows only in the caller's next assertion.
        // For example, millis 1_000 gives roughly one second of wall time at most.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun theFirstRichContentShowsItsTextLinkAndProducts() {
        try {
            val state = loaded(0)
            assertTrue("$state", state is RichContentState.Success)
            val page = (state as RichContentState.Success).richContentViewData
            assertEquals(RawString("Winterpeen"), page.title)
            assertEquals(RawString("Winterpeen is op zijn best van oktober tot maart: lekker in stamppot en soep."), page.text)
            assertEquals(ZalbeBexContentLinkViewData("Meer wintergroenten", "exampleapp://producten?taxonomyId=11"), page.link)
            assertEquals(2, page.products.size)
        } finally {
            store.clear()
        }
    }

    @Test
    fun theSecondRichContentShowsOnlyTheProductsTheShopHas() {
        try {
            // The direct cast to Success makes any other state fail with a ClassCastException.
            val page = (loaded(1) as RichContentState.Success).richContentViewData
            assertEquals(RawString("Broccoli"), page.title)
            assertNull(page.link)
            assertEquals(1, page.products.size)
        } finally {
            store.clear()
        }
    }

    @Test
    fun aPageWithoutThatRichContentFails() {
        try {
            // Index 2 is past the page's two rich contents, so loading must end in Error rather
            // than Success or Loading.
            assertTrue(loaded(2) is RichContentState.Error)
        } finally {
            store.clear()
        }
    }

    companion object {
        /**
         * Shared by every test in the class. It is null before startBackend and after stopBackend.
         */
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data system property, or else from a path
            // relative to the working directory. absoluteFile fixes that path before the backend
            // starts.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Removing the address means later test classes in the same JVM do not pick up a
            // stopped backend.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
