/*
 * Builds WorkerParameters by hand with synchronous executors and the application's worker factory.
 * It first checks that the factory produces an AnalyticsWorker for that class name. It then runs a
 * worker built directly over a repository whose Retrofit client talks to a MockWebServer. One
 * event is kept, doWork uploads it, and the test checks the result, the request path and that the
 * repository is empty afterwards. The progress and foreground updaters throw, so a worker that
 * reports progress or asks to run in the foreground fails the test.
 */
package nl.ah.appie.handscanneranalytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.shared.feature.analytics.AnalyticsWorkScheduler
import app.shared.feature.analytics.data.AnalyticsRepository
import java.util.UUID
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.handscanneranalytics.data.cache.StringEvent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/** The handscanner's analytics upload: the worker the application's factory makes sends the kept events and forgets them. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsWorkerTest {

    /**
     * The cast fails unless the test application is an AppieApplication, which is where
     * workManagerConfiguration comes from.
     */
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun keptEventsAreSentAndThenCleared() {
        // SynchronousExecutor runs each task on the calling thread, so the worker does no work on
        // a background thread.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            SynchronousExecutor(), WorkManagerTaskExecutor(SynchronousExecutor()), app.workManagerConfiguration.workerFactory,
            ProgressUpdater { _: Context, _, _ -> error("no progress") },
            ForegroundUpdater { _: Context, _, _ -> error("no foreground") },
        )
        // The worker is created by class name, and the type check passes only if an
        // AnalyticsWorker comes back.
        assertTrue(
            app.workManagerConfiguration.workerFactory
                .createWorkerWithDefaultFallback(app, AnalyticsWorker::class.java.name, params) is AnalyticsWorker
        )

        // use closes the server when the block ends, including when an assertion fails.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(204))
            val repository = AnalyticsRepository(
                Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build().create()
            )
            repository.add(StringEvent("scan"))

            // This worker is constructed directly so that it uses the repository bound to the mock
            // server. runBlocking is needed because doWork suspends.
            val result = runBlocking { AnalyticsWorker(AnalyticsWorkScheduler(app), app, params, repository).doWork() }

            assertEquals(ListenableWorker.Result.success(), result)
            // takeRequest returns the first request the server recorded, and its path is the
            // endpoint joined to the base URL "/".
            assertEquals("/handscanner/analytics/events", server.takeRequest().path)
            assertTrue(repository.isEmpty())
        }
    }
}
