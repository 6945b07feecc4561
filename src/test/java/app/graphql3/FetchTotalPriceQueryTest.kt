/*
 * This test runs FetchTotalPriceQuery through the GraphQL client built by the app's AppComponent,
 * against a local MockWebServer. The server is given a canned answer before the call. Afterwards
 * the test checks the parsed Either result and the request body the client sent, which carries the
 * list items and the date.
 */
package app.graphql3

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.di2.AppComponent
import app.model4.PriceLineItem
import arrow.core.Either
import com.apollographql.apollo3.api.Optional
import graphql.BaseLoader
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
 * My List's total price: FetchTotalPriceQuery run through the GraphQLClient AppComponent provides (endpoint
 * pointed at a local server).
 */
@RunWith(RobolectricTestRunner::class)
class FetchTotalPriceQueryTest {

    /**
     * The server is started at construction so that its url can be handed to the component when
     * the client is created.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * graphQlServerUrl is set on the component before graphQLClientProvider.get(), so the client
     * fetched afterwards sends its requests to the local server.
     */
    private val client = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }
        .graphQLClientProvider.get()

    /**
     * Shutting the server down after each test frees its port.
     */
    @After
    fun stop() = server.shutdown()

    /**
     * The loader pairs the query, with a date and a single line item, with a lambda that picks
     * totalPrice out of the data.
     */
    private fun loader() = BaseLoader<FetchTotalPriceQuery.TotalPrice, FetchTotalPriceQuery.Data>(
        FetchTotalPriceQuery(Optional.Present("2026-12-13"), arrayListOf(PriceLineItem(id = 7, quantity = 2))),
        { data, _ -> data.totalPrice },
    )

    @Test
    fun sendsTheListAndDateAndReadsBothAmounts() = runBlocking {
        // The JSON content type is set so the client reads the body as a GraphQL answer.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"totalPrice":{"withoutDiscount":{"amount":12.5},"discount":{"amount":2.25}}}}"""))
        val expected = FetchTotalPriceQuery.TotalPrice(FetchTotalPriceQuery.WithoutDiscount(12.5), FetchTotalPriceQuery.Discount(2.25))
        // A successful call is wrapped as Either.Right, and the comparison relies on the equality
        // of the generated model classes.
        assertEquals(Either.Right(expected), client.eitherOperationCall(loader()))
        val body = server.takeCall().body.readUtf8()
        // The whole body is passed as the assertion message, so a failure shows what was actually
        // sent.
        assertTrue(body, body.contains("\"products\":[{\"id\":7,\"quantity\":2}]") && body.contains("\"date\":\"2026-12-13\""))
    }
}
