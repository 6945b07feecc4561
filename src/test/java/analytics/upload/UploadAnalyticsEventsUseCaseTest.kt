package analytics.upload

import analytics.api.AnalyticsApi
import analytics4.AnalyticsEvent
import androidx.test.core.app.ApplicationProvider
import app.analytics2.AnalyticsEventsRepository
import app.di2.AppComponent
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The upload sends the stored server-analytics events in batches of 30 and drops what it sent. */
@RunWith(RobolectricTestRunner::class)
class UploadAnalyticsEventsUseCaseTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    private fun withRepository(block: suspend (MockWebServer, AnalyticsEventsRepository) -> Unit) = runBlocking {
        val server = MockWebServer()
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            val retrofit = (app.generatedComponent() as AppComponent).retrofitProvider.get()
            block(server, AnalyticsEventsRepository(
                retrofit.newBuilder().baseUrl(server.url("/")).build().create(AnalyticsApi::class.java)))
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun storedEventsAreUploadedAndThenRemoved() = withRepository { server, repository ->
        server.enqueue(MockResponse())
        listOf("app_open", "screen_view").forEach { repository.storeEvent(AnalyticsEvent("d", 0, it, emptyMap())) }

        val result = UploadAnalyticsEventsUseCase(repository)(fullBatchesOnly = false, canRetry = false)

        assertTrue(result.isSuccess)
        val sent = JSONArray(server.takeRequest().body.readUtf8())
        assertEquals(listOf("app_open", "screen_view"), (0 until sent.length()).map { sent.getJSONObject(it).getString("eventType") })
        assertEquals(0, repository.countEvents())
    }

    @Test
    fun aShortBatchWaitsWhenOnlyFullBatchesAreUploaded() = withRepository { server, repository ->
        repeat(5) { repository.storeEvent(AnalyticsEvent("d", 0, "e$it", emptyMap())) }

        val result = UploadAnalyticsEventsUseCase(repository)(fullBatchesOnly = true, canRetry = false)

        assertTrue(result.isSuccess)
        assertEquals(0, server.requestCount)
        assertEquals(5, repository.countEvents())
    }
}
