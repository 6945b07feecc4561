/*
 * Starts one MockWebServer per class, points the app's api.base.url property at it, and answers
 * three requests: the feature config, the home template query and the card query. The card body
 * comes from the volatile companion field card, which each test sets before building the view
 * model, so one server serves both the case with a card and the case without one. Each test builds
 * HomeViewModel through ViewModelComponent after fetching remote flags. The first test polls
 * itemsFlow while advancing the main looper and then clicks the card; the second reads
 * HomeBriteTixTask's first emission directly.
 */
package app.home2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.britetix.BriteTixViewData
import app.britetix.Link
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.navigation5.Destination2
import content.state.LoadableContent
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.client.answeringTokens
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home's next-best-action card (the NEXT_BEST_ACTION lane of the dynamic home's template) on the home view model as
 * the app's view model component makes it: the card the backend answers heads the feed and its click follows its link;
 * without a card the lane stays out.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBriteTixLaneTest {

    /**
     * Fetching the flags before creating the view model is needed so it is built with the dynamic
     * home turned on by the server's feature answer.
     */
    private fun viewModel(): HomeViewModel {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        // The start's remote config fetch: the backend turns the dynamic home on.
        runBlocking { component.featureFlagRepositoryProvider.get().fetchRemoteFeatureFlags() }
        return ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(HomeViewModel::class.java).get() as HomeViewModel
    }

    /**
     * Flattens the view data of every Content state and ignores any other state.
     */
    private fun HomeViewModel.content(): List<Any> =
        itemsFlow.value.filterIsInstance<HomeState.Content>().flatMap { it.viewData }

    @Test
    fun theBackendsCardHeadsTheHomeFeedAndItsClickFollowsItsLink() {
        // Must be set before viewModel(): the server reads card on each card request.
        card = CARD
        val viewModel = viewModel()

        // Polls for up to 20 seconds: each pass sleeps 50 ms for background work, then idles the
        // main looper for 100 ms so updates posted to it land. On timeout the loop ends and the
        // cast below fails.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.content().none { it is BriteTixViewData } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The card must be the first item, since the template answer holds its lane alone.
        val viewData = viewModel.content().first() as BriteTixViewData
        assertEquals("De nieuwe bonus staat klaar" to Link.Deeplink("exampleapp://bonus", false), viewData.title to viewData.link)
        assertEquals("https://static.shop.example/nba.png", viewData.creativeUrl)

        // The looper is idled after the click so the action sent through the main thread reaches
        // uiActionsFlow before first() reads it.
        viewModel.onBriteTixEvent(BriteTixEvent.Click(viewData))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Destination2.Deeplink("exampleapp://bonus"), runBlocking { viewModel.uiActionsFlow.first() })
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun withoutACardFromTheBackendTheLaneIsLeftOut() {
        // The string "null" is pasted into the card answer, so the query answers with a JSON null
        // card.
        card = "null"
        val viewModel = viewModel()

        // Reads the lane task's first emission directly, with no polling.
        val lane = runBlocking { HomeBriteTixTask(viewModel.homeContentRenderer).createFlow().first() }

        // The lane's toString is the failure message, so a failed run shows which state came back.
        assertTrue(lane.toString(), lane is LoadableContent.Skipped)
        viewModel.viewModelScope.cancel()
    }

    companion object {
        /**
         * Only the card's title, link and image url are checked; the other fields just complete
         * the answer's shape.
         */
        private const val CARD = """{"briteTix":{"stickerImages":null,"campaignTag":"nba-1","documentUUID":"u1","isExternalLink":false,
            "link":"exampleapp://bonus","theme":"seasonal","propositionTag":null,"title":"De nieuwe bonus staat klaar","titleAnalytics":null,
            "images":{"__typename":"ContentImage","variants":[{"__typename":"ContentImageSet","width":750,"height":360,
            "url":"https://static.shop.example/nba.png","variant":"LARGE"}]}},"meta":{"targetedHeaders":null}}"""

        /**
         * The server's dispatcher thread reads card while the test thread writes it, so the field
         * is volatile.
         */
        @Volatile
        private var card = CARD
        private val server = MockWebServer()

        /** The backend: the features (the dynamic home on), the home template (the card's lane alone) and the card. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Reading the body consumes its buffer, so it is read once and both query
                    // checks use this copy.
                    val body = request.body.readUtf8()
                    val answer = when {
                        // Feature requests are matched by path; the two GraphQL requests are told
                        // apart by the operation name in their body.
                        request.path.orEmpty().startsWith("/config/v1/features") -> """{"dynamic-home":100}"""
                        "ContentCMSMobilePageTemplate" in body -> """{"data":{"contentCMSMobilePageTemplate":{"meta":{"targetedHeaders":null},
                            "id":"home-template","type":"MOBILE_PAGE_TEMPLATE","documentUUID":"t1",
                            "lanes":[{"laneType":"NEXT_BEST_ACTION","laneId":null}]}}}"""
                        "GetBriteTixQuery" in body -> """{"data":{"contentCMSMobileBriteTixCard":$card}}"""
                        else -> return MockResponse().setResponseCode(404)
                    }
                    // Every matched answer is sent as JSON; an unmatched request has already
                    // returned a 404.
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(answer)
                }
            }
            server.answeringTokens().start()
            // Set in BeforeClass so the URL exists before any test builds the component's network
            // clients.
            System.setProperty("api.base.url", server.url("/").toString())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Shutting down and clearing the property keeps later test classes from reaching a
            // dead server.
            server.shutdown()
            System.clearProperty("api.base.url")
        }
    }
}
