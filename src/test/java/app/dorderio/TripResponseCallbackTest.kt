/*
 * Feeds TripResponseCallback a successful reply whose body is null and checks both outputs. The
 * failure lambda gets a NullPointerException, and the single message caught by a planted Timber
 * tree names the method and URL of the raw reply's request.
 */
package app.dorderio

import nl.ah.appie.dto.belbetor.Trip
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import timber.log.Timber

/** A trip reply without a body fails, logged with the method and URL of its request. */
class TripResponseCallbackTest {

    private val logged = mutableListOf<String>()

    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }

    /**
     * Timber's planted trees are global, so the tree is uprooted after each test to keep messages
     * from leaking into other tests.
     */
    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun emptyReplyIsLoggedWithItsRequest() {
        Timber.plant(tree)
        // OkHttp's builder needs a request, protocol and message, and Retrofit's Response.success
        // needs a 2xx code. POST needs a body, hence the empty one.
        val raw = okhttp3.Response.Builder()
            .request(Request.Builder().url("https://api.example/trips/7").post(ByteArray(0).toRequestBody()).build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
        val failures = mutableListOf<Throwable>()

        TripResponseCallback({ }, { failures += it }).onResponse(NoCall, Response.success<Trip>(null, raw))

        assertTrue(failures.single() is NullPointerException)
        assertEquals("Request (POST https://api.example/trips/7) failed: Missing response body", logged.single())
    }

    /**
     * request() throws here, so the method and URL in the log can only come from the raw
     * response's request.
     */
    private object NoCall : retrofit2.Call<Trip> {
        override fun clone() = this
        override fun execute(): Response<Trip> = throw UnsupportedOperationException()
        override fun enqueue(callback: retrofit2.Callback<Trip>) = throw UnsupportedOperationException()
        override fun isExecuted() = false
        override fun cancel() {}
        override fun isCanceled() = false
        override fun request(): Request = throw UnsupportedOperationException()
        override fun timeout(): okio.Timeout = okio.Timeout.NONE
    }
}
