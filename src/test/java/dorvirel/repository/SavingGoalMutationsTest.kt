/*
 * Gets DorviRelGoalRepository from the application's component with its GraphQL URL aimed at a
 * MockWebServer, then runs SetSavingGoalCoroutine and RemoveSavingGoalCoroutine against canned
 * mutation answers. Each test queues one JSON answer with answer, invokes the coroutine, and reads
 * the sent request back with takeCall to check its body.
 */
package dorvirel.repository

import network.client.answeringTokens
import network.client.takeCall
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/**
 * The stamps' saving goal set and removed through DorviRelGoalRepository as AppComponent provides it,
 * its GraphQL client pointed at a local server: the mutation's status becomes the coroutine's Result2.
 */
@RunWith(RobolectricTestRunner::class)
class SavingGoalMutationsTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * The URL is set before the provider is asked, so the repository's client talks to the local
     * server.
     */
    private val repository =
        (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
            .apply { graphQlServerUrl = server.url("/graphql") }
            .dorviRelGoalRepositoryProvider.get()

    @After
    fun stop() = server.shutdown()

    /**
     * Queues one JSON reply; MockWebServer hands queued replies out in order, one per request.
     */
    private fun answer(body: String) =
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))

    @Test
    fun setSendsNameAndAmountAndPartialCountsAsSaved() = runBlocking {
        answer("""{"data":{"purchaseStampSavingGoalSet":{"status":"PARTIAL","errorMessage":null}}}""")
        // A PARTIAL status still maps to Success(Unit).
        assertEquals(Result2.Success(Unit), SetSavingGoalCoroutine(repository, "Pan set", 25)())
        val sent = server.takeCall().body.readUtf8()
        // The body carries the name and the amount as an integer; the assertion message shows the
        // whole body on failure.
        assertTrue(sent, sent.contains("\"name\":\"Pan set\"") && sent.contains("\"amount\":25"))
    }

    @Test
    fun removeReportsAFailedDelete() = runBlocking {
        answer("""{"data":{"purchaseStampSavingGoalDelete":{"status":"FAILED","errorMessage":"no goal"}}}""")
        // A FAILED status maps to GoalMutationFailed, and the errorMessage is not part of the
        // result.
        assertEquals(Result2.Failure(DorviRelError.GoalMutationFailed), RemoveSavingGoalCoroutine(repository)())
        // The sent body names the delete operation.
        assertTrue(server.takeCall().body.readUtf8().contains("DeletePurchaseStampSavingGoal"))
    }
}
