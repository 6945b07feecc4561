/*
 * Runs DefaultSharedListRepository against the app's GraphQL client pointed at a MockWebServer,
 * and against a hand-written SharedListApi whose answer each test chooses. answeringTokens is
 * applied before the server starts, and the server is shut down after each test.
 */
package sharedlist

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.checkout7.ObvaBexModel
import app.checkout7.Product2
import app.di2.AppComponent
import app.listing.ListItem
import app.sharedlist.SharedListResult
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.favorites.GroceryList
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine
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
 * A list is shared by posting its products and notes in one GraphQL mutation, which answers the new list's id; a
 * received list the backend no longer knows (4xx) is NotFound, any other failure Error.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultSharedListRepositoryTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * Taken from the running application; graphQlServerUrl is set on it before the client is
     * fetched.
     */
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    @After
    fun stop() = server.shutdown()

    /**
     * Each SharedListApi here returns or throws whatever answer does, so a test decides how
     * getGroceryList ends.
     */
    private fun api(answer: () -> GroceryList) = object : SharedListApi {
        override suspend fun getGroceryList(id: String) = answer()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun listIsCreatedFromItsLinesAndTheIdReturned() = runBlocking {
        // Points the component at the mock server before the client is taken from it below.
        component.graphQlServerUrl = server.url("/graphql")
        // The queued reply carries the new list id abc, which createSharedList must return.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"groceryListAdd":{"groceryList":{"id":"abc"}}}}"""))
        val product = ProductListLine(Product2(webshopId = 42)).apply { quantity = 3; position = 0 }
        // The note's text milk is expected in the request as its description.
        val note = TextListLine(ObvaBexModel("milk", "milk", false)).apply { quantity = 1; position = 1; isStricken = true }
        // Creating a list must not touch the list api; error throws if it does.
        val repository = DefaultSharedListRepository(component.graphQLClientProvider.get(), api { error("not called") })

        val result = repository.createSharedList(listOf(product, note) as List<ListLine<ListItem>>)

        assertEquals(Result2.Success("abc"), result)
        val body = server.takeCall().body.readUtf8()
        // The request body is matched loosely for productId 42, quantity 3 and description milk;
        // the body itself is the failure message.
        assertTrue(body, body.contains("\"productId\":42") && body.contains("\"quantity\":3") && body.contains("\"description\":\"milk\""))
    }

    @Test
    fun aClientErrorIsNotFoundAndAServerErrorAnError() = runBlocking {
        val client = component.graphQLClientProvider.get()
        // A 404 is a client error and gives NotFound; a 503 is a server error and gives Error.
        assertEquals(SharedListResult.NotFound, DefaultSharedListRepository(client, api { throw RequestException(404) }).getSharedList("x"))
        assertEquals(SharedListResult.Error, DefaultSharedListRepository(client, api { throw RequestException(503) }).getSharedList("x"))
    }
}
