/*
 * Checks HybridConverterFactory as Retrofit's only converter. Bodies of @Serializable classes go
 * through kotlinx Json, which ignores unknown keys, and other classes go through Gson, in both
 * directions. A loopback MockWebServer answers the calls in the order its responses were queued.
 */
package network.client

import com.google.gson.Gson
import java.net.InetAddress
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import nl.ah.appie.framework.network.error.RequestException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

@Serializable
data class KotlinxProduct(val id: Int, val title: String = "")

/**
 * Not serializable, so it takes the Gson path. title is nullable for the missing-field case.
 */
data class GsonProduct(val id: Int, val title: String?)

interface ProductsApi {
    @GET("kotlinx") fun kotlinx(): Call<KotlinxProduct>
    @GET("gson") fun gson(): Call<GsonProduct>
    @POST("kotlinx") fun send(@Body product: KotlinxProduct): Call<Unit>
}

class HybridConverterFactoryTest {
    private val server = MockWebServer()
    private lateinit var api: ProductsApi

    @Before
    fun start() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // ignoreUnknownKeys lets the "extra" field in the first response decode instead of
        // failing.
        api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(HybridConverterFactory(Gson(), Json { ignoreUnknownKeys = true }))
            .build()
            .create(ProductsApi::class.java)
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun serializableModelsGoThroughKotlinxAndOthersThroughGson() {
        // Three responses, queued in the order of the three calls below; the last one has an empty
        // body for the POST.
        server.enqueue(MockResponse().setBody("""{"id":1,"title":"Kaas","extra":true}"""))
        server.enqueue(MockResponse().setBody("""{"id":2}"""))
        server.enqueue(MockResponse())

        // "extra" is dropped.
        assertEquals(KotlinxProduct(1, "Kaas"), api.kotlinx().execute().body())
        // Gson leaves a missing field null, where kotlinx would use the default.
        assertEquals(GsonProduct(2, null), api.gson().execute().body())
        api.send(KotlinxProduct(3)).execute()

        // Recorded requests come back in arrival order, so the two GETs are discarded to reach the
        // POST.
        server.takeRequest(); server.takeRequest()
        val sent = server.takeRequest()
        // title is left out because it equals its default; kotlinx Json does not encode default
        // values unless encodeDefaults is on.
        assertEquals("""{"id":3}""", sent.body.readUtf8())
        assertEquals("application/json; charset=utf-8", sent.getHeader("Content-Type"))
    }

    @Test
    fun malformedJsonForGsonModelsBecomesARequestException() {
        // Truncated JSON that Gson cannot parse, even though the HTTP response itself is 200.
        server.enqueue(MockResponse().setBody("""{"id":"""))
        try {
            api.gson().execute()
            fail("expected a RequestException")
        } catch (e: RequestException) {
            // The failure carries status code 0, not the response's 200.
            assertEquals(0, e.resolvedStatusCode)
        }
    }
}
