/*
 * Builds ShopCartRemoteDatasource on a copy of the app's Retrofit whose base URL is a local
 * server, then checks each request's method, path and body against the queued replies, and which
 * SyncException each error status produces.
 */
package app.shopcart.remote

import network.client.answeringTokens
import network.client.takeCall
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.shoppinglist.ShoppingListItemsUpdateCommand
import nl.ah.appie.sync.cart.domain.exception.SyncException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shop cart's REST calls through the app's Retrofit, a local server standing in: today's cart is read and patched; a 412 is a cart-mode conflict. */
@RunWith(RobolectricTestRunner::class)
class ShopCartRemoteDatasourceTest {
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * newBuilder keeps the app's Retrofit setup but swaps the base URL, so the API's relative
     * paths resolve against the local server.
     */
    private val datasource = ShopCartRemoteDatasource(
        (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }.retrofitProvider.get()
            .newBuilder().baseUrl(server.url("/")).build().create(ShopCartApi::class.java),
    )
    /**
     * The expected viewDate, in ISO form such as 2024-05-01, taken from the test machine's current
     * date.
     */
    private val today = LocalDate.now().format(DateTimeFormatter.ISO_DATE)

    @After
    fun stop() = server.shutdown()

    private fun answer(code: Int, body: String = "") =
        server.enqueue(MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body))

    @Test
    fun todaysCartIsReadAndAnUpdateIsPatched() = runBlocking {
        answer(200, """{"items":[],"dateLastSyncedMillis":0,"activeSorting":"AISLE","storeNumber":1234}""")
        // A null argument to getShopCart still sends today's date as viewDate, as the path check
        // below shows.
        assertEquals(1234, datasource.getShopCart(null).storeNumber)
        val read = server.takeCall()
        assertEquals("GET", read.method)
        assertEquals("/shoppinglist/v2/items?viewDate=$today", read.path)

        answer(200, """{"items":[],"dateLastSyncedMillis":0,"activeSorting":"CUSTOM","storeNumber":1234}""")
        // The second argument becomes the orderBy query parameter, placed before viewDate, and the
        // reply's activeSorting comes back as given.
        assertEquals("CUSTOM", datasource.updateShopCart(ShoppingListItemsUpdateCommand(emptyList()), "CUSTOM").activeSorting)
        val patch = server.takeCall()
        assertEquals("PATCH", patch.method)
        assertEquals("/shoppinglist/v2/items?orderBy=CUSTOM&viewDate=$today", patch.path)
        // The command with an empty item list is sent as JSON holding just the items field.
        assertEquals("""{"items":[]}""", patch.body.readUtf8())
    }

    @Test
    fun aCartNotInShopModeIsAConflictAndOtherFailuresARetrievalError() {
        answer(412)
        assertThrows(SyncException.CartModeConflict::class.java) { runBlocking { datasource.getShopCart(null) } }
        answer(500)
        assertThrows(SyncException.DataRetrievingError::class.java) {
            // A null orderBy still sends a request, and its 500 reply is mapped to
            // DataRetrievingError.
            runBlocking { datasource.updateShopCart(ShoppingListItemsUpdateCommand(emptyList()), null) }
        }
    }
}
