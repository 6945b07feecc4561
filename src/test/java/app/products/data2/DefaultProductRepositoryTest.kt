/*
 * Points the app's GraphQL URL at a MockWebServer, builds DefaultProductRepository from the app
 * component's Retrofit and GraphQL client providers, and runs one filtered search against a canned
 * answer. It then checks both sides: the recorded request for the passed header and the serialized
 * variables, and the mapped page for paging numbers, one fully built product, the two filter
 * groups and the taxonomy nodes.
 */
package app.products.data2

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.checkout7.Product2
import app.di2.AppComponent
import app.search2.FilterGroup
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
 * The experimental product search: the filters, sort and headers go out in one GraphQL query, and its answer comes
 * back as a page of products with the quick filters as boolean groups, the facets as groups keyed by their label and
 * the taxonomy quick filter as a taxonomy node.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultProductRepositoryTest {

    /**
     * answeringTokens is applied before start, and the server starts when the test instance is
     * created; stop shuts it down after each test.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * The application's generated component supplies the client providers and holds the GraphQL
     * URL set below.
     */
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    @After
    fun stop() = server.shutdown()

    /**
     * Two quick filters, bonus with a boolean option value and taxonomy with a numeric one, plus
     * one taxonomy facet; totalFound of 41 feeds the paging numbers checked below.
     */
    private val answer = """{"data":{"searchProductsExperimental":{
        "facets":{"facets":[{"__typename":"SearchFacetPayload","label":"taxonomy.nodes","name":"Soort","type":"MULTIPLE",
                    "options":[{"matches":4,"name":"Zuivel","value":"1301"}]}],
                  "quickFilters":[{"__typename":"SearchFacetPayload","label":"bonus","name":"In de bonus","type":"SINGLE",
                    "options":[{"matches":2,"name":"ja","value":true}]},
                   {"__typename":"SearchFacetPayload","label":"taxonomy.nodes","name":"Melk","type":"SINGLE",
                    "options":[{"matches":9,"name":"Melk","value":1234}]}]},
        "products":[{"__typename":"SearchProductCard","hasListPrice":false,"id":7,"shopType":"ET","title":"Melk",
            "availability":{"availabilityLabel":null,"online":{"status":"AVAILABLE"}},
            "priceV2":{"now":1.19,"was":1.49,"discount":{"description":"2e halve prijs","segmentType":"FREE_DELIVERY",
                "promotionType":"NATIONAL","segmentId":55,"tieredOffer":[],"multipleItemPromotion":true,"productCount":2,
                "availability":{"description":"t/m zondag","startDate":"2026-12-14","endDate":"2026-12-20"}}}}],
        "sponsoring":{"auctionId":"a1"},"totalFound":41}}}"""

    @Test
    fun aFilteredSearchIsSentAsOneQueryAndItsAnswerMappedToAPage() = runBlocking {
        // Set before the clients are taken from their providers below.
        component.graphQlServerUrl = server.url("/graphql")
        // One queued answer serves the one GraphQL call.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(answer))
        val repository = DefaultProductRepository(component.retrofitProvider.get().create(ProductSearchApi::class.java),
            component.graphQLClientProvider.get())

        // Facets for taxonomy and bonus, sort PRICELOWHIGH, no size, page 2, intent STORE, no
        // order id and one extra header.
        val result = repository.searchProductsWithFilters("melk", mapOf("taxonomy" to listOf("1301"), "bonus" to listOf("x")),
            "PRICELOWHIGH", null, 2, "STORE", null, mapOf("x-ranking" to "v2"))

        // The request the server recorded, read for its header and its JSON body.
        val request = server.takeCall()
        val body = request.body.readUtf8()
        assertEquals("v2", request.getHeader("x-ranking"))
        // The body shows how the inputs are mapped: PRICELOWHIGH goes out as PRICE_LOW_HIGH, the
        // taxonomy key as label taxonomy.nodes, the bonus value as [true] although x was passed,
        // the missing size as 30, and the intent as given; the body is the assert's message, so a
        // failure prints it.
        assertTrue(body, body.contains("\"sortType\":\"PRICE_LOW_HIGH\"") && body.contains("\"label\":\"taxonomy.nodes\"") &&
            body.contains("\"values\":[true]") && body.contains("\"size\":30") && body.contains("\"intent\":\"STORE\""))

        val page = (result as Either.Right).value
        // Page 2 as requested, size 30, 41 in total from totalFound, and 2 pages: 41 items at 30
        // per page round up to 2.
        assertEquals(listOf(2L, 30L, 41L, 2L), page.pageMetaData.run { listOf(number, size, totalElements, totalPages) })
        val product = page.products.single()
        // The discount fills the bonus fields: its description upper-cased as the mechanism,
        // segmentId as a string, productCount as maxQuantity and NATIONAL as the promotion type
        // asserted; shop type ET becomes the ShopType asserted, and the auction id comes from
        // sponsoring.
        assertEquals(Product2(webshopId = 7, title = "Melk", availableOnline = true, currentPrice = "1.19".toBigDecimal(),
            priceBeforeBonus = "1.49".toBigDecimal(), bonusMechanism = "2E HALVE PRIJS", bonusPeriodDescription = "t/m zondag",
            bonusSegmentId = "55", bonusStartDate = java.time.LocalDate.of(2026, 12, 14), bonusEndDate = java.time.LocalDate.of(2026, 12, 20),
            promotionType = Product2.PromotionType.AH, isBonus = true, isBonusPrice = true, isMultiplePossible = true, maxQuantity = 2,
            shopType = Product2.ShopType.ETOS, auctionId = "a1"), product)
        // Destructuring relies on order: the bonus quick filter first, the taxonomy facet second.
        val (bonus, taxonomy) = page.filters
        // The bonus quick filter becomes a boolean group with id bonus, title Bonus and raw value
        // bonus, rather than using the facet's display name.
        assertEquals(listOf("bonus", "Bonus", "bonus"), (bonus as FilterGroup.BooleanFilterGroup).run { listOf(id, title, filters.single().rawValue) })
        // The taxonomy facet is keyed taxonomy, titled by its name Soort, and its option keeps the
        // value 1301.
        assertEquals(listOf("taxonomy", "Soort", "1301"), (taxonomy as FilterGroup.DefaultFilterGroup).run { listOf(id, title, filters.single().rawValue) })
        // The taxonomy quick filter becomes a node with its numeric value as the id and its name.
        assertEquals(listOf(1234L to "Melk"), page.taxonomyNodes.map { it.id to it.name })
    }
}
