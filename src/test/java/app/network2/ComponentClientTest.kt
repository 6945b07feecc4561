/*
 * Points the generated AppComponent's GraphQL URL at a MockWebServer and checks the component
 * fetcher end to end. The test covers both the request it sends, meaning its headers and query
 * variables, and how the JSON response is mapped to lane items. The server is wrapped by
 * answeringTokens, and takeCall reads back the recorded component request.
 */
package app.network2

import network.client.answeringTokens
import network.client.takeCall
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.image.ImageModel
import app.lane2.ColorSpec
import app.lane2.Destination
import app.lane2.LaneItem
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lane components' fetcher AppComponent builds, its GraphQL endpoint pointed at a local server. */
@RunWith(RobolectricTestRunner::class)
class ComponentClientTest {

    /**
     * The server is started during construction so its URL exists before the fetcher property
     * below is initialized, since property initializers run in order.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * graphQlServerUrl is set on the component before componentFetcherProvider.get(), so the
     * fetcher is created against the test server.
     */
    private val fetcher = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }
        .componentFetcherProvider.get()

    @After
    fun stop() = server.shutdown()

    @Test
    fun laneEntryPointsAreFetchedAndMappedToLaneItems() = runBlocking {
        // The response holds two entry points. The first is horizontal, with a title, an image, a
        // red background and a deep-link target. The second is vertical, with no title and no
        // image. The expected list holds only the first, so the mapping must drop the second.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"entryPointComponent":{"entryPoints":[
              {"contentVariant":{"__typename":"EntryPointRegularHorizontalContent","variantType":null,"title":"Soup","subtitle":null,
                "imageUrls":["https://img.example/soup.png"],"backgroundColors":["#FF0000"],
                "target":{"__typename":"EntryPointTarget","type":"DEEPLINK","uri":"app://recipes/soup"}},"metadata":{"group":"food"}},
              {"contentVariant":{"__typename":"EntryPointRegularVerticalContent","variantType":null,"title":null,"subtitle":"dropped",
                "imageUrls":[],"backgroundColors":[],"target":{"__typename":"EntryPointTarget","type":"WEBLINK","uri":"https://shop.example"}},
               "metadata":null}]}}}"""))

        val items = fetcher.fetchComponent("healthy-nl", mapOf("X-Lane" to "home"))

        // The null subtitle comes out as an empty string, the colour "#FF0000" becomes the ARGB
        // int 0xFFFF0000, and the metadata group "food" ends up as the last field.
        assertEquals(listOf(LaneItem.BannerItem.RegularBanner("Soup", "", ColorSpec.Hex(listOf(0xFFFF0000.toInt())),
            Destination.DeepLink("app://recipes/soup"), ImageModel("https://img.example/soup.png"), "food")), items)
        val request = server.takeCall()
        // The header map passed to fetchComponent goes out as HTTP headers, while the lane code
        // goes into the JSON variables read below.
        assertEquals("home", request.getHeader("X-Lane"))
        val variables = JSONObject(request.body.readUtf8()).getJSONObject("variables")
        assertEquals("healthy-nl", variables.getString("laneCode"))
        assertEquals("8.76", variables.getString("version"))
    }
}
