/*
 * Builds DefaultAddressRepository from the app's own Retrofit and GraphQL client, both pointed at
 * a MockWebServer that also answers token requests. Each test queues answers in the order the
 * repository will make its requests. It then compares the results, and what takeCall and callCount
 * report the server received.
 */
package address.repository

import address.AddressLookupResult
import network.client.answeringTokens
import network.client.callCount
import network.client.takeCall
import address.PostalCity
import address.usecase.LookupAddressForNetherlandsUseCase
import androidx.test.core.app.ApplicationProvider
import app.address.api.AddressApi
import app.checkout7.AddressModel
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

/** Address lookups and city suggestions through the app's Retrofit against a local server. */
@RunWith(RobolectricTestRunner::class)
class DefaultAddressRepositoryTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    private val repository = run {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        // The GraphQL URL is set on the component before its providers are read, and the Retrofit
        // instance is rebuilt with the server's root as base URL. This sends the requests to the
        // local server.
        val api = component.apply { graphQlServerUrl = server.url("/graphql") }.retrofitProvider.get().newBuilder().baseUrl(server.url("/")).build().create(AddressApi::class.java)
        DefaultAddressRepository(api, component.graphQLClientProvider.get())
    }

    /**
     * Queues one JSON answer; the server hands out queued answers in order, one per request.
     */
    private fun answer(body: String) = server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))

    @After
    fun stop() = server.shutdown()

    @Test
    fun aLookupGivesTheAddressOrWhatKeepsItFromUse() = runBlocking {
        answer("""{"postalCode":"1011AB","countryCode":"NLD","available":true,"street":"Dam","houseNumber":1,"city":"Amsterdam"}""")
        val address = AddressModel("Dam", "1", null, "1011AB", "Amsterdam", "NLD")
        // Postcode 1011AB with house number 1 comes back as an AddressModel with a null addition
        // and country "NLD".
        assertEquals(Result2.Success(address), LookupAddressForNetherlandsUseCase(repository).lookupAddressForNetherlands(1, "1011AB", null))
        // The request path shows the postcode sent as a query parameter.
        assertTrue(server.takeCall().path!!.startsWith("/v1/addresses/lookup?postalCode=1011AB"))

        answer("""{"postalCode":"1011AB","countryCode":"NLD","available":false,"streetOptions":["Dam","Rokin"]}""")
        // A body with available false and streetOptions makes the lookup a Failure carrying
        // AmbiguousAddress with those streets, in their order.
        val ambiguous = repository.lookupAddressByHouseNumber("1011AB", 1, null) as Result2.Failure
        assertEquals(listOf("Dam", "Rokin"), (ambiguous.error as AddressLookupResult.AmbiguousAddress).streetOptions)

        // A 412 status with no body maps to InvalidAddress.
        server.enqueue(MockResponse().setResponseCode(412))
        assertEquals(Result2.Failure(AddressLookupResult.InvalidAddress), repository.lookupAddressByHouseNumber("0000XX", 1, null))
    }

    @Test
    fun citySuggestionsAreCachedAndAFailureIsNot() = runBlocking {
        // The first suggestion request fails with 500, and that failure is not kept: the next call
        // asks the server again.
        server.enqueue(MockResponse().setResponseCode(500))
        assertTrue(repository.getCitySuggestions("1011AB") is Result2.Failure)
        answer("""{"postalCode":"1011AB","countryCode":"NLD","available":true,"cityOptions":["Amsterdam"]}""")
        val cities = Result2.Success(listOf(PostalCity("1011AB", "Amsterdam")))
        assertEquals(cities, repository.getCitySuggestions("1011AB"))
        // Answered without a request: three lookups give a callCount of 2, the failed one and the
        // first success.
        assertEquals(cities, repository.getCitySuggestions("1011AB"))
        assertEquals(2, server.callCount)
    }
}
