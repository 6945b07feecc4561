/*
 * Runs the three GraphQlQueries fetches over the component's GraphQL client, pointed at a
 * MockWebServer. Each test queues one JSON answer and checks how its fields map into the results.
 * The checks cover null fields, the choice among similar fields, and BigDecimal comparison.
 */
package app.graphql

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import app.di2.AppComponent
import app.loyalty.state.Card
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.time.ZonedDateTime

/** The wallet's three queries, run by the GraphQLClient that AppComponent builds against a local server. */
@RunWith(RobolectricTestRunner::class)
class GraphQlQueriesTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * The URL is set before the client is taken from the provider, so the queries' requests go to
     * this server.
     */
    private val queries = GraphQlQueries(
        (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
            .apply { graphQlServerUrl = server.url("/graphql") }
            .graphQLClientProvider.get(),
    )

    @After
    fun stop() = server.shutdown()

    /**
     * Wraps the given JSON as the response's data field.
     */
    private fun answer(data: String) =
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":$data}"""))

    /**
     * Builds a Money object from one amount, with a formatted text made from the same amount.
     */
    private fun money(amount: Double) = """{"__typename":"Money","amount":$amount,"formatted":"€ $amount"}"""

    @Test
    fun giftCardsMapTheirIdAndStatus() = runBlocking {
        answer(
            """{"paymentsGetGiftCards":[
              {"cardId":"g1","balance":{"amount":{"amount":12.5,"formattedV2":"€ 12,50"},"currency":"EUR"},"cardNumber":"6064","status":"SUSPENDED","createdDate":"2024-05-01T10:15:30Z"},
              {"cardId":"g2","balance":null,"cardNumber":null,"status":null,"createdDate":"2024-05-01T10:15:30Z"}]}""",
        )
        val cards = queries.fetchGiftCards()
        assertEquals(listOf("g1", "g2"), cards.map { it.id })
        // A null status maps to UNKNOWN.
        assertEquals(listOf(Card.Status.SUSPENDED, Card.Status.UNKNOWN), cards.map { it.status })
        assertEquals(BigDecimal("12.5"), cards[0].balance)
        assertEquals("EUR", cards[0].currency)
        // A null balance maps to a zero value. compareTo ignores the BigDecimal scale, where
        // equals would not.
        assertEquals(BigDecimal.ZERO.compareTo(cards[1].balance), 0)
    }

    @Test
    fun stampBalanceTakesThePayoutAndTheFullBookletTarget() = runBlocking {
        answer(
            """{"purchaseStampBalance":{"points":{"totalPoints":1000,"currentBookletPoints":70,"fullBooklets":2},
              "money":{"invested":${money(49.0)},"interest":${money(2.0)},"payout":${money(51.0)}},
              "constants":{"price":${money(0.1)},"partialBookletTarget":{"points":245,"interest":${money(1.0)}},
              "fullBookletTarget":{"points":490,"interest":${money(2.0)}}}}}""",
        )
        val balance = queries.fetchPurchaseStampBalance()
        // The amount is the payout, 51, not the invested 49 or the interest 2. stripTrailingZeros
        // makes 51.0 equal to 51.
        assertEquals(BigDecimal("51"), balance.amount.stripTrailingZeros())
        // The per-booklet figure is the full booklet target, 490, not the partial 245.
        assertEquals(490, balance.stampsPerBooklet)
        // stamps is the current booklet's 70 points, not the total of 1000.
        assertEquals(70, balance.stamps)
        assertEquals(2, balance.fullBooklet)
    }

    @Test
    fun charitiesCarryTheirValidityPeriod() = runBlocking {
        answer(
            """{"milesCharities":[{"validityPeriod":{"end":"2024-12-31T23:00:00Z","start":"2024-01-01T00:00:00Z"},
              "id":"ch1","content":{"name":"Food bank","imageUrl":"https://img.example/ch1.png"}}]}""",
        )
        val charity = queries.fetchCharities().single()
        assertEquals("ch1", charity.id)
        assertEquals("Food bank", charity.contentName)
        // The end of the validity period is parsed into a ZonedDateTime equal to the parse of the
        // same string.
        assertEquals(ZonedDateTime.parse("2024-12-31T23:00:00Z"), charity.validityPeriodEnd)
    }
}
