/*
 * Takes GraphQLClient from the application's AppComponent, with its GraphQL URL set to a
 * MockWebServer that also answers token requests, and drives one saving-goal query through it. A
 * 200 answer with data maps to Right of PurchaseGoal.Available. The recorded request shows the
 * path, an X-Application header and the operation name. Status 503 maps to BackendUnavailable and
 * 500 to BackendIssue, and a 401 followed by a 200 still ends in Right. Null data with errors maps
 * to BackendIssue, and operationCall throws MissingDataException when data is absent.
 */
package graphql

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.converter.NamedIdConverter
import app.converter.NamedIdQuery
import app.di2.AppComponent
import app.graphql3.GetPurchaseStampSavingGoalQuery
import app.stamps.model.DorviRelModel
import app.util.result.ApiError
import arrow.core.Either
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.framework.network.graphql.MissingDataException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * GraphQLClient as AppComponent builds it (token chain, OkHttp client of ClientFactory, Apollo), its
 * endpoint pointed at a local server.
 */
@RunWith(RobolectricTestRunner::class)
class GraphQLClientTest {

    /**
     * The server starts at construction, so its URL exists when the component is configured below.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    private val client = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }
        .graphQLClientProvider.get()

    @After
    fun stop() = server.shutdown()

    /**
     * MockWebServer hands queued responses out in order, one per request.
     */
    private fun answer(code: Int, body: String) =
        server.enqueue(MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body))

    private fun goal() = NamedIdQuery(GetPurchaseStampSavingGoalQuery(), NamedIdConverter(), false, 0)

    @Test
    fun operationRunsAndItsTransformMapsTheAnswer() = runBlocking {
        // The amount 25.0 comes out as the Int 25 in Available.
        answer(200, """{"data":{"purchaseStampSavingGoal":{"amount":{"amount":25.0},"name":"Pan set"}}}""")
        assertEquals(Either.Right(DorviRelModel.PurchaseGoal.Available("Pan set", 25)), client.eitherOperationCall(goal()))
        val request = server.takeCall()
        assertEquals("/graphql", request.path)
        // The token chain's header interceptor names the application of the region.
        assertTrue(request.getHeader("X-Application")!!.isNotEmpty())
        assertTrue(request.body.readUtf8().contains("GetPurchaseStampSavingGoal"))
    }

    @Test
    fun failuresMapToApiErrorsOrThrow() = runBlocking {
        answer(503, "{}")
        assertEquals(Either.Left(ApiError.BackendUnavailable), client.eitherOperationCall(goal()))
        answer(500, "{}")
        assertEquals(Either.Left(ApiError.BackendIssue), client.eitherOperationCall(goal()))
        // A call carries the session's token; a 401 is sent again once with a fresh token (the authenticator).
        answer(401, "{}")
        // The 200 is queued behind the 401, so the repeated request receives it.
        answer(200, """{"data":{"purchaseStampSavingGoal":{"amount":{"amount":25.0},"name":"Pan set"}}}""")
        assertEquals(Either.Right(DorviRelModel.PurchaseGoal.Available("Pan set", 25)), client.eitherOperationCall(goal()))
        answer(200, """{"data":null,"errors":[{"message":"down"}]}""")
        assertEquals(Either.Left(ApiError.BackendIssue), client.eitherOperationCall(goal()))
        answer(200, """{"errors":[{"message":"down"}]}""")
        val thrown = runCatching { client.operationCall(goal()) }.exceptionOrNull()
        assertTrue(thrown is MissingDataException)
    }
}
