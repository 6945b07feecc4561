/*
 * Starts a MockWebServer, wrapped with answeringTokens, for each test instance and sets it as
 * AppComponent's graphQlServerUrl before the stores repository is taken from its provider. Most
 * tests queue a JSON answer with answer, make one call, and then check the recorded request body
 * with takeCall. The store helper writes one store object whose openingDays can be swapped. The
 * detail test instead installs a dispatcher that picks its answer by the operation named in the
 * body, because the view model makes more than one call. The server is shut down after each test.
 */
package store.search

import android.os.Looper
import network.client.TokenAnsweringDispatcher
import network.client.answeringTokens
import network.client.takeCall
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.AddressModel
import app.coordinates.Coordinates
import app.di2.AppComponent
import app.ixrevia.FavoriteButtonState
import app.ixrevia.OpeningState
import app.ixrevia.ThisWeekStyle
import app.lifecycle.observer.ContentResource
import app.receiver.GraphQLClientHolder
import app.receiver.SetFavoriteStoreUseCase
import app.receiver.StoresRepositoryHolder
import app.store.model.OpeningHoursModel
import app.store.model.Service
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.detail.StoreDetailViewModel

/**
 * The store calls over the GraphQL client that AppComponent provides, pointed at a local server:
 * the favourite store, the nearby search, setting the favourite, and the store detail screen's data.
 */
@RunWith(RobolectricTestRunner::class)
class StoreCallsTest {

    /**
     * Field initialisers run in declaration order. So the server is started before its URL is set
     * on the component, and the repository is created only after that.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    private val component =
        (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
            .apply { graphQlServerUrl = server.url("/graphql") }
    private val repository = component.storesRepositoryProvider.get()

    @After
    fun stop() = server.shutdown()

    /**
     * Each call takes one queued response, in order. That is why each test queues an answer just
     * before the call it is meant for.
     */
    private fun answer(body: String) =
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))

    /**
     * The default openingDays is one inner list with one day open 08:00 to 22:00. The distance of
     * 842.6 is what the nearby search turns into "843 m".
     */
    private fun store(days: String = """[[{"date":"2026-12-14","openingHour":{"openFrom":"08:00","openUntil":"22:00"}}]]""") =
        """{"__typename":"Stores","id":1234,"address":{"street":"Dorpsstraat","houseNumber":"1","houseNumberExtra":null,""" +
            """"postalCode":"1234AB","city":"Zaandam","countryCode":"NLD"},"openingDays":$days,""" +
            """"geoLocation":{"latitude":52.4,"longitude":4.8},"phone":"0751234567","storeType":"XL",""" +
            """"services":[{"code":"PICKUP","description":"Ophalen","shortDescription":"Ophaal"}],"distance":842.6}"""

    @Test
    fun favouriteStoreIsReadIntoTheModelAndNoneGivesNull() = runBlocking {
        answer("""{"data":{"storesFavouriteStore":${store()}}}""")
        // The !! fails the test with a NullPointerException if parsing yields no store.
        val favourite = repository.getFavoriteStore()!!
        assertEquals(1234, favourite.storeNumber)
        assertEquals(AddressModel("Dorpsstraat", "1", null, "1234AB", "Zaandam", "NLD"), favourite.addressModel)
        assertEquals(listOf(OpeningHoursModel(LocalDate.of(2026, 12, 14), LocalTime.of(8, 0), LocalTime.of(22, 0))), favourite.openingHours)
        assertEquals("XL", favourite.formatCode)
        assertEquals(Coordinates(longitude = 4.8, latitude = 52.4), favourite.location)
        // No code is declared, so the service stays without one; without coordinates there is no distance.
        assertEquals(listOf(Service(null, "Ophalen", "Ophaal")), favourite.services)
        assertNull(favourite.formattedDistance)
        // The request body must name FavoriteStoreQuery, which shows that this operation was the
        // one sent.
        assertTrue(server.takeCall().body.readUtf8().contains("FavoriteStoreQuery"))

        answer("""{"data":{"storesFavouriteStore":null}}""")
        // A null storesFavouriteStore in data comes back as null, not as an exception.
        assertNull(repository.getFavoriteStore())
    }

    @Test
    fun nearbySearchSendsTheLocationAndFormatsTheDistance() = runBlocking {
        answer("""{"data":{"storesSearch":{"result":[${store()}]}}}""")
        val stores = repository.getNearbyStores(Coordinates(longitude = 4.8, latitude = 52.4))
        assertEquals(listOf(1234), stores.map { it.storeNumber })
        // 842.6 metres rounds to the whole number 843, written with " m".
        assertEquals("843 m", stores.single().formattedDistance)
        val sent = server.takeCall().body.readUtf8()
        // The sent variables must hold both coordinates and an empty openingHours list. The next
        // check requires that no serviceCode key is sent at all.
        assertTrue(sent, sent.contains("\"latitude\":52.4") && sent.contains("\"longitude\":4.8") && sent.contains("\"openingHours\":[]"))
        assertFalse(sent, sent.contains("\"serviceCode\""))
    }

    @Test
    fun setFavouriteSendsTheIdAndAFailureIsFalse() = runBlocking {
        val setFavorite = SetFavoriteStoreUseCase(component.graphQLClientProvider.get())
        answer("""{"data":{"storesSetFavouriteStore":{"errorMessage":null,"status":"SUCCESS"}}}""")
        // With false as the first argument, a SUCCESS status gives true and the request carries
        // the store id 1234.
        assertTrue(setFavorite(false, 1234))
        assertTrue(server.takeCall().body.readUtf8().contains("\"id\":1234"))

        // Un-favouriting sends no id; a failed mutation reports false.
        answer("""{"data":{"storesSetFavouriteStore":{"errorMessage":"not allowed","status":"FAILED"}}}""")
        assertFalse(setFavorite(true, 1234))
        assertTrue(server.takeCall().body.readUtf8().contains("\"id\":null"))
    }

    @Test
    fun storeDetailShowsTheWeekTableAndTheFavouriteState() {
        // Fourteen days from today: today has no hours (closed), the rest 08:00-22:00.
        val today = LocalDate.now(ZoneId.of("Europe/Amsterdam"))
        // For i = 0 to 13, each entry's date is today plus i. Only i = 0 gets a null openingHour.
        // joinToString wraps all fourteen in one inner list inside the outer brackets.
        val days = (0L until 14L).joinToString(",", "[[", "]]") { i ->
            val hours = if (i == 0L) "null" else """{"openFrom":"08:00","openUntil":"22:00"}"""
            """{"date":"${today.plusDays(i)}","openingHour":$hours}"""
        }
        // Answers any number of calls. A body naming SearchStoreById gets the fourteen-day store;
        // every other request gets the default favourite store, which has the same id 1234, so the
        // screen sees this store as the favourite.
        server.dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                val data = if (body.contains("SearchStoreById")) """{"storesInformation":${store(days)}}"""
                else """{"storesFavouriteStore":${store()}}"""
                return MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":$data}""")
            }
        })
        val client = component.graphQLClientProvider.get()
        // Built by hand: holders wrap the component's repository and client, the SavedStateHandle
        // carries storeId 1234, and the EventTracker drops every event.
        val viewModel = StoreDetailViewModel(
            StoresRepositoryHolder(repository), GraphQLClientHolder(client), SetFavoriteStoreUseCase(client),
            SavedStateHandle(mapOf("storeId" to 1234)),
            object : EventTracker {
                override fun track(event: AnalyticsEvent) = Unit
                override fun trackReferrer(referrer: Uri) = Unit
            },
        )
        // Observers keep both LiveData active. The loop below then waits up to 200 rounds of 25
        // ms, running the main looper each round, until both hold a ContentResource.
        val info = viewModel.storeInfo.also { it.observeForever {} }
        val state = viewModel.stateLiveData.also { it.observeForever {} }
        var waits = 0
        while (!(info.value is ContentResource && state.value is ContentResource) && waits++ < 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If the loop ran out of rounds, this cast fails with a ClassCastException.
        val content = (info.value as ContentResource).content
        assertEquals(OpeningState.Closed, content.currentState)
        val rows = content.openingHoursTable!!.rows
        // From fourteen days only seven rows are expected. Today comes first with TODAY and the
        // next six are FUTURE, and each row also has next week's hours.
        assertEquals(7, rows.size)
        assertEquals(listOf(ThisWeekStyle.TODAY) + List(6) { ThisWeekStyle.FUTURE }, rows.map { it.thisWeekStyle })
        assertTrue(rows.all { it.nextWeekHours != null })
        // The favourite store is this one.
        assertEquals(FavoriteButtonState.Favorite, (state.value as ContentResource).content)
        assertEquals(true, viewModel.isFavorite)
    }
}
