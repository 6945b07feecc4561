/*
 * Checks My List's total price through GetTotalPriceUseCase and DefaultTotalPriceRepository. The
 * component's graphQlServerUrl is pointed at a MockWebServer before its GraphQL client is taken.
 * Each test enqueues the server's answers, calls the use case and compares the TotalPriceModel, or
 * the null, that it returns. The server is shut down after every test.
 */
package app.totals.usecase

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.callCount
import app.di2.AppComponent
import app.totals.repository.DefaultTotalPriceRepository
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import totalprice.TotalPriceModel

/**
 * My List's total price through DefaultTotalPriceRepository over the GraphQL client as AppComponent
 * provides it, its endpoint pointed at a local server.
 */
@RunWith(RobolectricTestRunner::class)
class GetTotalPriceUseCaseTest {

    /**
     * The server starts while this field is set up, so server.url is valid in the getTotalPrice
     * field below, which must stay after this one.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    private val getTotalPrice = GetTotalPriceUseCase(
        DefaultTotalPriceRepository(
            (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
                .apply { graphQlServerUrl = server.url("/graphql") }
                .graphQLClientProvider.get()
        )
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun priceIsThePriceWithoutDiscountLessTheDiscount() = runBlocking {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"totalPrice":{"withoutDiscount":{"amount":12.5},"discount":{"amount":2.25}}}}"""))
        // withoutDiscount 12.5 less a discount of 2.25 gives a price of 10.25, and the discount
        // passes through as 2.25.
        assertEquals(TotalPriceModel(BigDecimal("10.25"), BigDecimal("2.25")), getTotalPrice(mapOf(7L to 2)))
        // An empty list asks the server nothing.
        assertEquals(TotalPriceModel(BigDecimal.ZERO, BigDecimal.ZERO), getTotalPrice(emptyMap()))
        // One request in all: the empty-list call above added none.
        assertEquals(1, server.callCount)
    }

    @Test
    fun aFailedCallGivesNoTotal() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        // A 500 answer gives null instead of a thrown error.
        assertNull(getTotalPrice(mapOf(7L to 2)))
    }
}
