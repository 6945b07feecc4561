/*
 * Tests UrlTrackableAdsEventWorker, which calls the tracking URL in its input data. One test
 * enqueues a URL through UrlTrackableScheduler and waits for the request at a MockWebServer. The
 * others build the worker with the app's WorkerFactory and call doWork directly: a 503 or an
 * unreachable server gives retry, and a null or blank URL gives failure.
 */
package nl.ah.appie.framework.analytics.ads

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.TimeUnit
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.UrlTrackableScheduler

@RunWith(RobolectricTestRunner::class)
class UrlTrackableAdsEventWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    /**
     * Builds the worker as WorkManager would, with the URL under "param-tracking-url", where a
     * null url goes in as a null value.
     */
    private fun worker(url: String?): ListenableWorker {
        val input = Data.Builder().putString("param-tracking-url", url).build()
        // Run attempt and generation are 0 and both executors are synchronous, so work runs on the
        // calling thread; the updaters throw, so a worker that reports progress or asks to run in
        // the foreground fails the test.
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            SynchronousExecutor(), WorkManagerTaskExecutor(SynchronousExecutor()), app.workManagerConfiguration.workerFactory,
            ProgressUpdater { _: Context, _, _ -> error("no progress") },
            ForegroundUpdater { _: Context, _, _ -> error("no foreground") },
        )
        // The app's configured factory supplies the worker's dependencies, and !! fails the test
        // if it returns null.
        return app.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, UrlTrackableAdsEventWorker::class.java.name, params)!!
    }

    @Test
    fun anEnqueuedTrackingUrlIsCalledByTheWorkerTheApplicationMakes() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(204))
            UrlTrackableScheduler(app).enqueueUrl(server.url("/ad/impression?id=7").toString())

            var request: RecordedRequest? = null
            // At most 100 rounds of running the main looper and waiting 100 ms, about ten seconds,
            // and polling stops once a request has arrived.
            repeat(100) {
                if (request == null) {
                    shadowOf(Looper.getMainLooper()).idle()
                    request = server.takeRequest(100, TimeUnit.MILLISECONDS)
                }
            }
            // The path includes the query, so the URL must reach the server whole.
            assertEquals("/ad/impression?id=7", request?.path)
        }
    }

    @Test
    fun aFailedCallIsRetriedAndAMissingOrBlankUrlFails() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(503))
            assertEquals(ListenableWorker.Result.retry(), (worker(server.url("/ad").toString()) as UrlTrackableAdsEventWorker).doWork())
        }
        assertEquals(ListenableWorker.Result.failure(), (worker(null) as UrlTrackableAdsEventWorker).doWork())
        assertEquals(ListenableWorker.Result.failure(), (worker(" ") as UrlTrackableAdsEventWorker).doWork())
    }

    @Test
    fun aCallThatCannotReachTheServerIsRetried() {
        // Asking for the URL starts the server and gives it a port; shutting it down at once
        // leaves nothing listening there, so the call cannot connect.
        val url = MockWebServer().run { url("/ad").toString().also { shutdown() } }
        assertEquals(ListenableWorker.Result.retry(), (worker(url) as UrlTrackableAdsEventWorker).doWork())
    }
}
