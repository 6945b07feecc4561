/*
 * Drives DorviRelTransactionsViewModel against a MockWebServer that answers its GraphQL page
 * requests. The view model is built lazily, after graphQlServerUrl points at the server. Each test
 * calls refresh or loadMore, then polls viewState until the transactions reach the awaited
 * PagingState. Together the tests cover the first page, the complete list, a failed next page that
 * keeps its rows and is then retried, and a failed first page.
 */
package app.compose.screen

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.paging.PagingState
import com.google.gson.JsonParser
import java.time.ZonedDateTime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The purchase stamps transactions (made as ViewModelComponent makes it) load page by page from GraphQL purchaseStampTransactions. */
@RunWith(RobolectricTestRunner::class)
class DorviRelTransactionsViewModelTest {

    /** 25 transactions, a page per offset/limit of the request (a short page is the last); the pages at [failingOffsets] answer 500. */
    private val failingOffsets: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    /**
     * The server starts while the test instance is being built and is shut down by stop after each
     * test; JUnit builds a new instance, and so a new server, per test.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The GraphQL client may fetch a session first.
                request.path.orEmpty().startsWith("/v1/auth/token") -> json("""{"access_token":"a","refresh_token":"r","expires_in":7200}""")
                // Every request under /graphql is answered as a page request, and any other path
                // gets 404.
                request.path.orEmpty().startsWith("/graphql") -> page(request)
                else -> MockResponse().setResponseCode(404)
            }
        }
        start()
    }
    /**
     * The Robolectric application must be an AppieApplication whose generated component is
     * app.di2.AppComponent.
     */
    private val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
    /**
     * lazy defers building until a test first touches viewModel, which is after graphQlServerUrl
     * is set.
     */
    private val viewModel by lazy {
        component.graphQlServerUrl = server.url("/graphql")
        ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()[DorviRelTransactionsViewModel::class.java]!!.get()
            as DorviRelTransactionsViewModel
    }

    @After
    fun stop() = server.shutdown()

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Reads offset and limit from the request's variables.pagination. For example, offset 20 with
     * limit 20 covers rows 20 up to 40, but only rows 20 to 24 exist, so five rows come back.
     */
    private fun page(request: RecordedRequest): MockResponse {
        val pagination = JsonParser.parseString(request.body.readUtf8()).asJsonObject
            .getAsJsonObject("variables").getAsJsonObject("pagination")
        val offset = pagination.get("offset").asInt
        val limit = pagination.get("limit").asInt
        // A failing offset answers 500 before any rows are built, so only that page fails, and
        // once the set is cleared the same request succeeds.
        if (offset in failingOffsets) return MockResponse().setResponseCode(500)
        // Each row's amount is 10 plus its index, and its dateTime lies that many days before now
        // with nanoseconds cut, so the rows fall on consecutive days, newest first.
        val rows = (offset until minOf(TOTAL, offset + limit)).joinToString(",") {
            """{"amount":${10 + it},"dateTime":"${ZonedDateTime.now().minusDays(it.toLong()).withNano(0)}","type":"STORE"}"""
        }
        // The response echoes the request's limit and offset and always carries the key "k".
        return json("""{"data":{"purchaseStampTransactions":{"pagination":{"key":"k","limit":$limit,"offset":$offset},"transactions":[$rows]}}}""")
    }

    /** Runs the main looper until the transactions reach a state that [done] accepts (at most 10 s). */
    private fun awaitTransactions(done: (PagingState<TransactionListItem, *>) -> Boolean): PagingState<TransactionListItem, *> {
        // A wall-clock deadline: on timeout the current state is returned, so the caller's
        // assertion fails instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(viewModel.viewState.value.transactions) && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs posted work, and the short sleep gives responses from
            // other threads time to be posted between idles.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        return viewModel.viewState.value.transactions
    }

    /**
     * Counts only Transaction rows, leaving out other list items such as MonthSeparator; the cast
     * fails unless the state is Loaded.
     */
    private fun PagingState<TransactionListItem, *>.rows() =
        (this as PagingState.Loaded).items.filterIsInstance<TransactionListItem.Transaction>().size

    @Test
    fun theFirstPageLoadsThenTheNextOneCompletesTheList() {
        viewModel.refresh()
        val first = awaitTransactions { it is PagingState.Loaded.HasMore }
        assertTrue(first is PagingState.Loaded.HasMore)
        // Holds only while PAGE_SIZE is under 25, since a first page holding all 25 rows would
        // leave nothing for loadMore.
        assertEquals(DorviRelTransactionsViewModel.PAGE_SIZE, first.rows())

        viewModel.loadMore()
        val all = awaitTransactions { it is PagingState.Loaded.Complete }
        assertTrue(all is PagingState.Loaded.Complete)
        // A single loadMore must reach Complete with all 25 rows, so the second page has to cover
        // the remainder.
        assertEquals(TOTAL, all.rows())
    }

    @Test
    fun aFailedNextPageKeepsTheRowsAndItsRetryLoadsIt() {
        // Failing offset PAGE_SIZE makes only the second page's request answer 500.
        failingOffsets += DorviRelTransactionsViewModel.PAGE_SIZE
        viewModel.refresh()
        awaitTransactions { it is PagingState.Loaded.HasMore }

        viewModel.loadMore()
        // A failed next page is awaited as HasMore with a non-null error, not as a separate state.
        val failed = awaitTransactions { (it as? PagingState.Loaded.HasMore)?.error != null }
        assertNotNull((failed as PagingState.Loaded.HasMore).error)
        assertEquals(DorviRelTransactionsViewModel.PAGE_SIZE, failed.rows())

        // Clearing the set lets the retried request for the same offset succeed.
        failingOffsets.clear()
        viewModel.loadMore()
        assertEquals(TOTAL, awaitTransactions { it is PagingState.Loaded.Complete }.rows())
    }

    @Test
    fun aFailedFirstPageIsAnError() {
        // Failing offset 0 fails the very first request, which must end in PagingState.Error
        // rather than a Loaded state.
        failingOffsets += 0
        viewModel.refresh()
        assertTrue(awaitTransactions { it is PagingState.Error } is PagingState.Error)
    }

    private companion object {
        /**
         * The most rows page() ever returns, whatever the requested limit.
         */
        const val TOTAL = 25
    }
}
