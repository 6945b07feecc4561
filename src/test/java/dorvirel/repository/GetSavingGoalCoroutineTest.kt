/*
 * Runs GetSavingGoalCoroutine against the repository the application's component provides, with
 * the component's GraphQL URL redirected to a MockWebServer before the repository is fetched. The
 * single test queues a goal answer and then a 503, invoking the coroutine once for each.
 */
package dorvirel.repository

import network.client.answeringTokens
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.stamps.model.DorviRelModel
import app.util.result.ApiError
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/**
 * The stamps' saving goal read through DorviRelGoalRepository as AppComponent provides it, its GraphQL
 * client pointed at a local server: the client's Either answer becomes the coroutine's Result2.
 */
@RunWith(RobolectricTestRunner::class)
class GetSavingGoalCoroutineTest {

    /**
     * The server is started at construction, so its URL exists when the component is configured
     * below.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * The URL is set inside apply before the provider is asked, so the repository is made after
     * the redirect.
     */
    private val getSavingGoal = GetSavingGoalCoroutine(
        (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
            .apply { graphQlServerUrl = server.url("/graphql") }
            .dorviRelGoalRepositoryProvider.get()
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun goalOrTheClientsErrorComesBack() = runBlocking {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"purchaseStampSavingGoal":{"amount":{"amount":25.0},"name":"Pan set"}}}"""))
        // The JSON amount 25.0 becomes the whole number 25 in PurchaseGoal.Available, after the
        // name.
        assertEquals(Result2.Success(DorviRelModel.PurchaseGoal.Available("Pan set", 25)), getSavingGoal())
        server.enqueue(MockResponse().setResponseCode(503).setBody("{}"))
        // The 503 reply comes back as BackendUnavailable wrapped in CommonError.
        assertEquals(Result2.Failure(DorviRelError.CommonError(ApiError.BackendUnavailable)), getSavingGoal())
    }
}
