/*
 * Checks BelbeTorErrorReporter against a Timber tree that records every log call and a
 * CrashReportKeyValueSetter that writes into a map. Reporting an ApiRequestEvent must log the
 * HttpException itself as the throwable, with a message built from the status, the path and the
 * description. Setting a launch parameter must store it under its string key.
 */
package app.belbetor.rules

import app.navigation9.BelbeTorError
import app.navigation9.LaunchParamKey
import diagnostics.CrashReportKeyValueSetter
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/** Self-scan failures go to the log with their request, and launch parameters to the crash-report keys. */
class BelbeTorErrorReporterTest {

    private val logged = mutableListOf<Pair<Throwable?, String>>()
    private val keys = mutableMapOf<String, String>()

    /**
     * Planted inside the test and uprooted after each one, so no entries leak into other tests.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += t to message
        }
    }

    private val reporter = BelbeTorErrorReporter(object : CrashReportKeyValueSetter {
        override fun putString(key: String, value: String) { keys[key] = value }
        // Booleans are kept as text so that both setters can share one map.
        override fun putBoolean(key: String, value: Boolean) { keys[key] = value.toString() }
    })

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun failedRequestIsLoggedWithItsStatusPathAndCause() {
        Timber.plant(tree)
        // An empty 409 response, whose code becomes the "[409]" at the start of the logged
        // message.
        val failure = HttpException(Response.error<Unit>(409, "".toResponseBody(null)))
        reporter.report(BelbeTorError.ApiRequestEvent(BelbeTorError.HttpMethod.PUT, "/trips/{uuid}/items/{barcode}", failure, "scan barcode"))
        reporter.setKeyValue(LaunchParamKey.STORE_ID, "1234")

        assertSame(failure, logged.single().first)
        // Timber appends the cause's stack trace after the message.
        assertEquals("[409] '/trips/{uuid}/items/{barcode}' failed - scan barcode", logged.single().second.lines().first())
        // STORE_ID is written under the key "store-id", and nothing else is written.
        assertEquals(mapOf("store-id" to "1234"), keys)
    }
}
