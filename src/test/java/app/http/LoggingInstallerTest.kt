/*
 * Checks how LoggingInstaller configures Ktor's Logging plugin. A MockEngine answers every request
 * with a fixed body, and a Timber tree records each log line as priority, tag and message. The
 * tree is planted inside the test and uprooted after it. The assertions require verbose priority,
 * a tag built from the app name, and the headers in the log but never the body.
 */
package app.http

import android.util.Log
import app.platform.PlatformInfo
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import timber.log.Timber

class LoggingInstallerTest {
    /**
     * Each entry holds priority, tag and message; the throwable is dropped.
     */
    private val lines = mutableListOf<Triple<Int, String?, String>>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            lines += Triple(priority, tag, message)
        }
    }

    /**
     * Timber's planted trees are global, so without this the tree would keep recording lines from
     * later tests.
     */
    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun requestIsLoggedWithHeadersButNoBodyUnderTheAppTag() = runBlocking {
        Timber.plant(tree)
        val platform = PlatformInfo(PlatformInfo.PlatformType.ANDROID, PlatformInfo.ApplicationInfo("Shop", "9.1"))
        val client = HttpClient(MockEngine { respond("secret-body-text") }) {
            install(Logging, LoggingInstaller(platform))
        }

        val body = client.get("https://api.example/mobile-services/v1") { header("X-Trace", "t-1") }.bodyAsText()

        assertEquals("secret-body-text", body)
        assertTrue(lines.isNotEmpty())
        // Every line, not just some, must be VERBOSE and tagged with the PlatformInfo application
        // name followed by "-HttpClient".
        assertTrue(lines.all { it.first == Log.VERBOSE && it.second == "Shop-HttpClient" })
        val text = lines.joinToString("\n") { it.third }
        assertTrue(text.contains("https://api.example/mobile-services/v1") && text.contains("X-Trace: t-1"))
        // The caller reads the body above, but it must never appear in the logged text.
        assertFalse(text.contains("secret-body-text"))
    }
}
