/*
 * Serves a 404 from a MockWebServer that is started with each test instance and shut down after
 * the test. It checks that DefaultRemotePdfRepository.download throws an IOException instead of
 * returning a file.
 */
package web.pdf

import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A PDF is fetched into the cache; an error answer is no PDF. */
@RunWith(RobolectricTestRunner::class)
class DownloadPdfCoroutineTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun anErrorAnswerIsNotTakenAsThePdf() {
        server.enqueue(MockResponse().setResponseCode(404).setBody("Not found"))
        val app = RuntimeEnvironment.getApplication()
        val repository = DefaultRemotePdfRepository(app, OkHttpClient())

        val result = runCatching {
            runBlocking { repository.download(File(app.cacheDir, "pdfs"), server.url("/bill.pdf").toString(), "bill.pdf", true) }
        }

        // The message includes the result, so a failure shows whether download returned normally
        // or threw something other than an IOException.
        assertTrue("result: $result", result.exceptionOrNull() is IOException)
    }
}
