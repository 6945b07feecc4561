/*
 * Feeds a mock GraphQL server canned content-grid answers and checks which fulfilment methods the
 * repository keeps and how it maps their fields. The component's GraphQL URL is pointed at the
 * mock server before its client is taken, so the repository's requests land there. A server error
 * yields null.
 */
package checkin.repository

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.di2.AppComponent
import app.order2.DeliveryType
import app.region.Region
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

/** The fulfilment methods as the GraphQL content grid gives them, through the client AppComponent builds. */
@RunWith(RobolectricTestRunner::class)
class DefaultRenbenorMethodRepositoryTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * graphQlServerUrl is set inside apply, before graphQLClientProvider.get() is called.
     */
    private val repository = DefaultRenbenorMethodRepository(
        (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
            .apply { graphQlServerUrl = server.url("/graphql") }
            .graphQLClientProvider.get(),
    )

    @After
    fun stop() = server.shutdown()

    /**
     * Builds one method's JSON. A null nudge becomes JSON null, otherwise a quoted string; for
     * example, method("pickup", false, null) gives "isVisible":false and
     * "sustainableSlotsTitle":null.
     */
    private fun method(type: String, visible: Boolean, nudge: String?) =
        """{"text":"$type text","title":"$type title","icon":"i","isVisible":$visible,"type":"$type",""" +
            """"sustainableSlotsTitle":${nudge?.let { "\"$it\"" }},"sustainableSlotsDescription":null}"""

    @Test
    fun visibleMethodsOfAKnownTypeAreMapped() = runBlocking {
        // There are four methods: visible delivery with a nudge, hidden pickup, visible drone and
        // visible deliveryPickup. Only delivery and deliveryPickup come back, as HomeDelivery and
        // then OfficeDelivery.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"contentDeliveryGrid":{"configuration":{"renbenorMethods":[""" +
                    listOf(method("delivery", true, "Groen"), method("pickup", false, null), method("drone", true, null),
                        method("deliveryPickup", true, null)).joinToString(",") + "]}}}}",
            ),
        )
        val methods = repository.loadScratchingItems(Region.BELGIUM)!!
        assertEquals(listOf(DeliveryType.HomeDelivery, DeliveryType.OfficeDelivery), methods.map { it.type })
        // The fields cross over: the method's text becomes title, and its title becomes
        // description.
        assertEquals("delivery text", methods[0].title)
        assertEquals("delivery title", methods[0].description)
        assertEquals("Groen", methods[0].nudgedTitle)
        // Asking for Belgium puts ah-be-core in the request body.
        assertEquals(true, server.takeCall().body.readUtf8().contains("ah-be-core"))
    }

    @Test
    fun aFailedCallGivesNoMethods() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 answer gives null rather than an exception.
        assertNull(repository.loadScratchingItems(Region.NETHERLANDS))
    }
}
