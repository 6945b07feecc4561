/*
 * Sends UpdateFavoriteListMutation through ResponseStatusLoader and ResponseStatusMapper on the
 * app's GraphQL client, pointed at a MockWebServer that also answers token calls. The rename
 * helper queues one answer with the given status and error message, runs the call and returns its
 * Either. The tests then check the request's variables and how each status maps to a
 * ProductUpdateResult.
 */
package app.optin.mapping

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.di2.AppComponent
import app.graphql3.UpdateFavoriteListMutation
import app.results.ProductUpdateResult
import app.util.result.ApiError
import arrow.core.Either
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

/**
 * Renaming a favourite list: UpdateFavoriteListMutation through its loader and mapper, run by the
 * GraphQL client AppComponent provides, its endpoint pointed at a local server.
 */
@RunWith(RobolectricTestRunner::class)
class RenameFavoriteListTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    private val client = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }
        .graphQLClientProvider.get()

    @After
    fun stop() = server.shutdown()

    private fun rename(status: String, errorMessage: String?) = runBlocking {
        // A null message becomes the JSON literal null and any other message is quoted, so the
        // answer stays valid JSON; "name taken" becomes "\"name taken\"".
        val message = errorMessage?.let { "\"$it\"" } ?: "null"
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"favoriteListChangeV2":{"errorMessage":$message,"status":"$status"}}}"""))
        // Each call queues exactly one answer, so successive renames in one test use their answers
        // in order.
        client.eitherOperationCall(ResponseStatusLoader(UpdateFavoriteListMutation("list-7", "Weekend"), ResponseStatusMapper(), false, 0))
    }

    @Test
    fun renameSendsTheListAndItsNewNameAndSucceeds() {
        assertEquals(Either.Right(ProductUpdateResult.Success), rename("SUCCESS", null))
        // The recorded body carries the list id and the new name as the variables id and
        // description.
        val body = server.takeCall().body.readUtf8()
        assertTrue(body.contains("\"id\":\"list-7\""))
        assertTrue(body.contains("\"description\":\"Weekend\""))
    }

    @Test
    fun aPartialChangeCountsAsDoneAndAFailureOrUnknownStatusKeepsTheServersReason() {
        // PARTIAL, FAILED and an unknown status all come back as Right. The mapper puts a failure
        // inside the result as a backend issue, with the server's message or null, rather than
        // returning a Left.
        assertEquals(Either.Right(ProductUpdateResult.Success), rename("PARTIAL", null))
        assertEquals(Either.Right(ProductUpdateResult.Error(ApiError.BackendIssue, "name taken")), rename("FAILED", "name taken"))
        assertEquals(Either.Right(ProductUpdateResult.Error(ApiError.BackendIssue, null)), rename("RENAMED_LATER", null))
    }
}
